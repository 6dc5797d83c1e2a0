/*
 * Lists the alarms whose IsAtivo column equals the inactive default, loaded by a CursorLoader from
 * the alarm content URI, with a banner ad and a name search. It follows the same load, display and
 * search path as the active-alarm tab, but row taps do nothing and the menu shows only search.
 * onLoadFinished keeps every loaded Alarme in mDados, and searches filter that list into the
 * adapter without changing it.
 */
package br.com.elrelix.Medallarme.fragments;

import android.database.Cursor;
import android.net.Uri;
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

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.adaters.AlarmeAdapter;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.dividers.AlarmeItemDecoration;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.domain.ads.AdMobManager;
import br.com.elrelix.Medallarme.ui.MainActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class InativoFragment extends BaseFragment<Alarme> {

    @BindView(R.id.recyclerAlarmesInativos)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.nenhumAlarmeInativoAtivoTextView)
    protected TextView mNenhumAlarmeInativoAtivoTextView;

    @BindView(R.id.inativoAdView)
    protected AdView mInativoAdView;

    @BindString(R.string.hint_pesquisar_remedio)
    protected String mHintPesquisarRemedio;

    @Override
    protected void configurarAnuncios() {

        // mInativoAdView is only non-null after onCreateView has bound the layout.
        mAdMobControl = new AdMobManager(getActivity());
        mAdMobControl.setAdView(mInativoAdView);
        mAdMobControl.mostrarBanner();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_inativo, container,
                false);
        // Binding comes first, because every bound field used below is null until then.
        mUnbinder = ButterKnife.bind(this, view);

        // Taps on inactive alarms are ignored: this listener does nothing.
        mAdapter = new AlarmeAdapter(new AlarmeAdapter.AlarmeClickListener() {

            @Override
            public void onClick(Uri alarmeUri) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        final AlarmeItemDecoration alarmeItemDecoration = new AlarmeItemDecoration
                (getActivity());
        mRecyclerView.addItemDecoration(alarmeItemDecoration);
        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        final CursorLoader cursorLoader;
        // Only id 0 creates a loader; other ids return null.
        switch (id) {

            case 0:
                // Matches rows with IsAtivo equal to DEFAULT_INATIVO as a bound argument,
                // returning all columns in the default order.
                cursorLoader = new CursorLoader(getActivity(),
                        DatabaseDescription.AR003Alarme.CONTENT_URI,
                        null, "IsAtivo = ?",
                        new String[]{String.valueOf(DatabaseDescription.AR003Alarme.DEFAULT_INATIVO)}, null);
                break;
            default:
                cursorLoader = null;
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> cursorLoader,
                               final Cursor data) {
        // Replaced on each load so rows from an earlier cursor do not stay.
        mDados = new ArrayList<>();

        // A null or empty cursor skips both the row loop and the adapter update.
        if (data != null && data.moveToFirst()) {
            do {

                final Alarme alarme = Alarme.createAlarmeFromCursor(data);
                mDados.add(alarme);

            } while (data.moveToNext());
            mAdapter.swapDados(mDados);
        }
        // Always runs, switching between the list and the empty-state text.
        handlerEmptyList();
    }

    /**
     * Zero alarms hides the list and shows the message; any alarms reverse that.
     */
    private void handlerEmptyList() {

        if (mDados.size() == 0) {

            mRecyclerView.setVisibility(View.GONE);
            mNenhumAlarmeInativoAtivoTextView.setVisibility(View.VISIBLE);

        } else if (mDados.size() > 0) {

            mRecyclerView.setVisibility(View.VISIBLE);
            mNenhumAlarmeInativoAtivoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void atualizarHint(SearchView searchView) {

        searchView.setQueryHint(mHintPesquisarRemedio);
    }

    @Override
    public void pesquisar(String termo) {

        // A null or whitespace-only term hands over to the base class's limparPesquisa and stops.
        if (termo == null || termo.trim().isEmpty()) {
            limparPesquisa();
            return;
        }

        final List<Alarme> alarmesEncontrados = new ArrayList<>();
        // Case-insensitive substring match on the medicine name, made by upper-casing both sides,
        // so "ina" finds "Insulina". mDados stays whole; only the adapter sees the subset.
        for (final Alarme alarme : mDados) {

            if (alarme.getRemedio().getNome().toUpperCase()
                    .contains(termo.toUpperCase())) {
                alarmesEncontrados.add(alarme);
            }
        }
        mAdapter.swapDados(alarmesEncontrados);
    }

    @Override
    public void tratarOpcoesDoMenu(MenuItem[] menuItems) {

        // New alarms are not created from this tab, so the new-alarm and new-person items are
        // hidden and only search stays visible.
        menuItems[MainActivity.INDICE_ITEM_MENU_NOVO_ALARME].setVisible(false);
        menuItems[MainActivity.INDICE_ITEM_MENU_NOVA_PESSOA].setVisible(false);
        menuItems[MainActivity.INDICE_ITEM_MENU_PESQUISAR].setVisible(true);
    }
}
