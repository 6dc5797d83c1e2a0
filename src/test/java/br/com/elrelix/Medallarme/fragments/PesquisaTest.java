/*
 * Seeds two active alarms, two inactive alarms and two people through the content provider, with a
 * separate remedy row for each alarm. On each tab it then expands the search action and checks the
 * query hint. It also checks that the list adapter drops from two rows to one for a term typed in
 * a different case, and returns to two when the query is cleared.
 */
package br.com.elrelix.Medallarme.fragments;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PesquisaTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Inserts the remedy first because the alarm row needs its id, read from the returned URI;
     * ativo 1 or 0 decides whether the alarm shows on the active or the inactive tab, and all
     * dates are zero.
     */
    private void alarme(String remedio, int ativo) {
        ContentValues valores = new ContentValues();
        valores.put("Nome", remedio);
        valores.put("Dosagem", "1 comprimido");
        valores.put("IntervaloDeHoras", 8);
        long idRemedio = ContentUris.parseId(resolver.insert(DatabaseDescription.AR002Remedio.CONTENT_URI, valores));
        valores = new ContentValues();
        valores.put("DataInicio", 0);
        valores.put("DataFim", 0);
        valores.put("HoraDoProximo", 0);
        valores.put("Toque", "toque");
        valores.put("IsAtivo", ativo);
        valores.put("IdRemedio", idRemedio);
        resolver.insert(DatabaseDescription.AR003Alarme.CONTENT_URI, valores);
    }

    private void pessoa(String nome) {
        ContentValues valores = new ContentValues();
        valores.put("Nome", nome);
        resolver.insert(DatabaseDescription.AR001Pessoa.CONTENT_URI, valores);
    }

    @Test
    public void cadaAbaFiltraSemDiferenciarCaixaERestaura() {
        alarme("Dipirona", 1);
        alarme("Amoxicilina", 1);
        alarme("Paracetamol", 0);
        alarme("Dorflex", 0);
        pessoa("Ana");
        pessoa("Bruno");
        MainActivity main = Telas.abrirMain();

        int[] listas = {R.id.recyclerAlarmesAtivos, R.id.recyclerAlarmesInativos, R.id.recyclerPessoas};
        // Each term matches exactly one of the tab's two names regardless of case: DIP hits
        // Dipirona, para hits Paracetamol, aN hits the first person but not the second.
        String[] termos = {"DIP", "para", "aN"};
        String[] dicas = {"Pesquisar remédio", "Pesquisar remédio", "Pesquisar pessoa"};
        for (int aba = 0; aba < 3; aba++) {
            MenuItem item = Telas.aba(main, aba).findItem(R.id.item_pesquisar);
            item.expandActionView();
            SearchView busca = (SearchView) item.getActionView();
            RecyclerView.Adapter<?> lista = ((RecyclerView) main.findViewById(listas[aba])).getAdapter();
            assertEquals(dicas[aba], busca.getQueryHint().toString());
            assertEquals(2, lista.getItemCount());
            // Passing false only changes the text, so the filtering has to follow query-text
            // changes rather than a submit.
            busca.setQuery(termos[aba], false);
            assertEquals(1, lista.getItemCount());
            busca.setQuery("", false);
            assertEquals(2, lista.getItemCount());
        }
    }
}
