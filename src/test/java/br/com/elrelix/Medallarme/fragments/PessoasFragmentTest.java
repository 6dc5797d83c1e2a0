/*
 * Exercises the people tab's new-person dialog: the menu opens it, a name is typed and the
 * keyboard Done action confirms it. The result is read back from the rows the RecyclerView shows,
 * or from a provider row count. The tests cover sorting by name, a dialog rebuilt after recreation
 * still saving, and validation that keeps the dialog open and saves nothing. Each test sets main
 * and menu before calling the helpers, which read both fields.
 */
package br.com.elrelix.Medallarme.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PessoasFragmentTest {

    private MainActivity main;
    private Menu menu;

    /** Menu "nova pessoa", nome digitado e Concluido do teclado; devolve o dialogo. */
    private Dialog digitar(String nome) {
        menu.performIdentifierAction(R.id.item_nova_pessoa, 0);
        Telas.idle();
        return confirmar(nome);
    }

    /**
     * Takes the most recent dialog rather than one passed in, so it also works on the dialog
     * rebuilt after recreate; idle lets the save and the list reload finish before callers read
     * rows.
     */
    private Dialog confirmar(String nome) {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        EditText campo = dialogo.findViewById(R.id.nomeEditText);
        campo.setText(nome);
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Telas.idle();
        return dialogo;
    }

    /**
     * Reads the bound child views, so it sees only rows laid out on screen, which covers every row
     * for the few names used here.
     */
    private List<String> lista() {
        RecyclerView lista = main.findViewById(R.id.recyclerPessoas);
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            nomes.add(((TextView) lista.getChildAt(i).findViewById(R.id.nomePessoaItemTextView)).getText().toString());
        }
        return nomes;
    }

    private int pessoasSalvas() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(DatabaseDescription.AR001Pessoa.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void novaPessoaSalvaEListadaPorNome() {
        main = Telas.abrirMain();
        menu = Telas.aba(main, 2);

        Dialog dialogo = digitar("Carla");
        assertFalse(dialogo.isShowing());
        assertEquals(Arrays.asList("Carla"), lista());
        digitar("bruno");
        digitar("Ana");
        // The lowercase name sorts between the two capitalised ones, so ordering ignores case; a
        // plain character comparison would put it last, since lowercase letters sort after
        // uppercase.
        assertEquals(Arrays.asList("Ana", "bruno", "Carla"), lista());
    }

    @Test
    public void dialogoRecriadoAoGirarAindaSalva() {
        ActivityController<MainActivity> controle = Telas.controle();
        main = controle.get();
        menu = Telas.aba(main, 2);
        menu.performIdentifierAction(R.id.item_nova_pessoa, 0);
        Telas.idle();
        controle.recreate();
        Telas.idle();
        // recreate replaces the activity, so main must be fetched again before lista reads its
        // views.
        main = controle.get();

        assertFalse(confirmar("Carla").isShowing());
        assertEquals(Arrays.asList("Carla"), lista());
    }

    @Test
    public void nomeVazioOuCurtoMostraErroENaoSalva() {
        main = Telas.abrirMain();
        menu = Telas.aba(main, 2);

        Dialog dialogo = digitar("   ");
        assertEquals("Nova pessoa", shadowOf(dialogo).getTitle());
        EditText campo = dialogo.findViewById(R.id.nomeEditText);
        // Input of spaces only counts as missing; startsWith allows extra text after the message.
        assertTrue(campo.getError().toString().startsWith(main.getString(R.string.msg_modal_nome_pessoa_obrigatorio)));
        campo.setText(" Al ");
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A padded two-letter name fails the length rule instead, and the dialog stays open with
        // no row saved.
        assertEquals(main.getString(R.string.msg_modal_nome_pessoa_minino_maximo), campo.getError().toString());
        assertTrue(dialogo.isShowing());
        assertEquals(0, pessoasSalvas());
    }
}
