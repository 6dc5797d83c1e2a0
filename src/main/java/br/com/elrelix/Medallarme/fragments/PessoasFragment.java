/*
 * Screen listing every stored person, with search and a dialog for adding one. A CursorLoader with
 * id 0 reads all person rows sorted by name. onLoadFinished turns them into mDados and hands them
 * to PessoaAdater, and handlerEmptyList switches between the list and the empty message. Search
 * filters mDados in memory. The new-person menu item opens NovaPessoaDialogFragment, whose save
 * callback inserts the name through the content resolver. The adapter, data list, unbinder and ad
 * manager are fields shared with BaseFragment.
 */
package br.com.elrelix.Medallarme.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.adaters.PessoaAdater;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.dividers.PessoaItemDecoration;
import br.com.elrelix.Medallarme.domain.Pessoa;
import br.com.elrelix.Medallarme.domain.ads.AdMobManager;
import br.com.elrelix.Medallarme.ui.MainActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.firebase.crash.FirebaseCrash;

import java.util.ArrayList;
import java.util.List;

public class PessoasFragment extends BaseFragment<Pessoa> implements NovaPessoaDialogFragment.AoSalvarPessoa{

    @BindView(R.id.recyclerPessoas)
    protected RecyclerView mRecyclerPessoas;
    @BindView(R.id.nenhumPessoaTextView)
    protected TextView mNenhumPessoaTextView;
    @BindView(R.id.pessoasAdView)
    protected AdView mPessoasAdView;

    @BindString(R.string.msg_sucesso_insert_pessoa)
    protected String mMensagemSucessoInsertPessoa;
    @BindString(R.string.msg_erro_insert_pessoa)
    protected String mMensagemErroInsertPessoa;
    @BindString(R.string.hint_pesquisar_pessoa)
    protected String mHintPesquisarPessoa;

    @Override
    protected void configurarAnuncios() {
        // Uses mPessoasAdView, so it needs onCreateView to have bound the views first.
        mAdMobControl = new AdMobManager(getActivity());
        mAdMobControl.setAdView(mPessoasAdView);

        mAdMobControl.mostrarBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_nova_pessoa:
                novaPessoa();
                break;
        }
        // Handled items still fall through, so the base class sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_pessoas, container, false);
        mUnbinder = ButterKnife.bind(this, layout);

        mAdapter = new PessoaAdater();

        mRecyclerPessoas.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerPessoas.setAdapter(mAdapter);
        mRecyclerPessoas.setItemAnimator(new DefaultItemAnimator());

        PessoaItemDecoration itemDecoration = new PessoaItemDecoration(getActivity());

        mRecyclerPessoas.addItemDecoration(itemDecoration);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        mRecyclerPessoas.setHasFixedSize(true);

        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;

        // Only loader id 0 is known; any other id returns null.
        switch (id) {
            case 0:
                // No projection or selection is given, so every column of every person row is
                // returned, ordered by name ignoring case.
                loader = new CursorLoader(getActivity(),
                    DatabaseDescription.AR001Pessoa.CONTENT_URI,
                    null,
                    null,
                    null,
                    "Nome COLLATE NOCASE ASC"
                );

                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The list is rebuilt on each load, so search always filters the latest rows.
        mDados = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                Pessoa pessoa = Pessoa.createPessoaFromCursor(data);
                mDados.add(pessoa);
            } while (data.moveToNext());

            // The adapter is swapped only when the cursor has at least one row. With an empty
            // cursor it keeps its previous items, and handlerEmptyList hides the list instead.
            mAdapter.swapDados(mDados);
        }

        handlerEmptyList();
    }

    private void handlerEmptyList() {
        // With zero items the recycler is GONE and the empty-state text VISIBLE; any positive
        // count reverses both.
        if (mDados.size() == 0) {
            mRecyclerPessoas.setVisibility(View.GONE);
            mNenhumPessoaTextView.setVisibility(View.VISIBLE);
        } else if (mDados.size() > 0) {
            mRecyclerPessoas.setVisibility(View.VISIBLE);
            mNenhumPessoaTextView.setVisibility(View.GONE);
        }
    }

    private void novaPessoa() {
        NovaPessoaDialogFragment dialogFragment = NovaPessoaDialogFragment.newInstance(null);
        dialogFragment.setOnSaveListener(this);
        // The direct listener serves this dialog instance, and the target fragment lets a
        // recreated dialog find this fragment again.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.abrir(getActivity().getSupportFragmentManager());
    }

    @Override
    public void atualizarHint(SearchView searchView) {
        searchView.setQueryHint(mHintPesquisarPessoa);
    }

    @Override
    public void pesquisar(String query) {
        // A null or whitespace-only query goes to limparPesquisa instead of filtering.
        if (query == null || query.trim().isEmpty()) {
            limparPesquisa();
        } else {
            List<Pessoa> pessoasEncontradas = new ArrayList<>();
            for (Pessoa pessoa : mDados) {
                // Case-insensitive substring match on the name. For example, the query "an" keeps
                // "Ana" and "Juliana" but not "Pedro". The query is not trimmed, so " an" does not
                // match "Ana".
                if(pessoa.getNome().toUpperCase().contains(query.toUpperCase())) {
                    pessoasEncontradas.add(pessoa);
                }
            }

            // Only the adapter gets the filtered list; mDados stays complete for the next search.
            mAdapter.swapDados(pessoasEncontradas);
        }
    }

    @Override
    public void tratarOpcoesDoMenu(MenuItem[] menus) {
        // The new-alarm item is hidden; the new-person and search items are shown.
        menus[MainActivity.INDICE_ITEM_MENU_NOVO_ALARME].setVisible(false);
        menus[MainActivity.INDICE_ITEM_MENU_NOVA_PESSOA].setVisible(true);
        menus[MainActivity.INDICE_ITEM_MENU_PESQUISAR].setVisible(true);
    }

    @Override
    public void salvar(Pessoa pessoa) {
        try {
            ContentValues values = new ContentValues();
            values.put("Nome", pessoa.getNome());

            getActivity().getContentResolver().insert(DatabaseDescription.AR001Pessoa.CONTENT_URI, values);
        } catch (Exception ex) {
            FirebaseCrash.report(ex);
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
