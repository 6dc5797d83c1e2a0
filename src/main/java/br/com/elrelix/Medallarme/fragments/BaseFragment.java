/*
 * Shared base of the list tabs: when the view is created the subclass sets up ads, and once the
 * activity exists loader 0 starts a cursor load whose create and finish callbacks the subclass
 * provides. The banner is resumed, paused and destroyed with the fragment's lifecycle. The options
 * menu is inflated, its three items are handed to the subclass by MainActivity's indexes, and
 * every search change or submit goes to pesquisar. mDados holds the loaded rows, which
 * limparPesquisa gives back to the adapter.
 */
package br.com.elrelix.Medallarme.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.adaters.BaseAdapter;
import br.com.elrelix.Medallarme.domain.Identifier;
import br.com.elrelix.Medallarme.domain.ads.interfaces.AdMobControl;
import br.com.elrelix.Medallarme.domain.util.DrawableUtil;
import br.com.elrelix.Medallarme.ui.MainActivity;

import butterknife.BindColor;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base das abas: carrega a lista pelo loader 0, controla o banner com o ciclo de vida, monta o menu
 * principal e repassa a pesquisa para a aba.
 */
public abstract class BaseFragment<T extends Identifier> extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Single loader id for the tab's cursor; initLoader reuses an existing loader with this id
     * after a configuration change instead of starting a new query.
     */
    private static final int LOADER = 0;

    /**
     * Set by a subclass when it binds its views; onDestroyView unbinds it, so it must be set by
     * then.
     */
    protected Unbinder mUnbinder;
    /**
     * May stay null; every lifecycle call on it checks for null first.
     */
    protected AdMobControl mAdMobControl;
    protected BaseAdapter<T, ?> mAdapter;
    /**
     * All loaded rows, unfiltered; limparPesquisa swaps them back into the adapter after a search
     * has narrowed the list.
     */
    protected List<T> mDados = new ArrayList<>();

    @BindColor(R.color.colorTextIcons)
    protected int mColorTextIcons;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configurarAnuncios();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(LOADER, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdMobControl != null) {
            mAdMobControl.resumirBanner();
        }
    }

    @Override
    public void onPause() {
        if (mAdMobControl != null) {
            // Paused before super.onPause, mirroring onResume, which resumes after super.
            mAdMobControl.pausarBanner();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAdMobControl != null) {
            mAdMobControl.destroirBanner();
        }
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);

        // Array slots follow MainActivity's index constants, which must all be below 3.
        MenuItem[] itens = new MenuItem[3];
        itens[MainActivity.INDICE_ITEM_MENU_NOVO_ALARME] = menu.findItem(R.id.item_novo_alarme);
        itens[MainActivity.INDICE_ITEM_MENU_NOVA_PESSOA] = menu.findItem(R.id.item_nova_pessoa);
        itens[MainActivity.INDICE_ITEM_MENU_PESQUISAR] = menu.findItem(R.id.item_pesquisar);
        tratarOpcoesDoMenu(itens);

        SearchView searchView = (SearchView) itens[MainActivity.INDICE_ITEM_MENU_PESQUISAR].getActionView();
        atualizarHint(searchView);
        // A submit and every text change both filter, so results update as the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                pesquisar(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                pesquisar(newText);
                return true;
            }
        });

        // Tints after inflation so every inflated icon gets the text/icon colour.
        DrawableUtil.forcarCorTextIncons(menu, mColorTextIcons);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Volta a exibir todos os dados carregados.
     */
    public void limparPesquisa() {
        mAdapter.swapDados(mDados);
    }

    protected abstract void configurarAnuncios();

    public abstract void atualizarHint(SearchView searchView);

    public abstract void pesquisar(String termo);

    public abstract void tratarOpcoesDoMenu(MenuItem[] menuItems);
}
