/*
 * Lists the alarms whose IsAtivo column equals the active default, loaded through a CursorLoader
 * from the alarm content URI. It lets the user open an alarm, search the list by medicine name, or
 * start a new alarm. onCreateView binds the views and builds the adapter. onLoadFinished turns
 * each cursor row into an Alarme, keeps the alarms in mDados and hands them to the adapter. A
 * search filters mDados into the adapter without changing mDados. Creating an alarm first needs
 * READ_EXTERNAL_STORAGE, requested at runtime, and the host context must implement
 * AtivoFragmentListener.
 */
package br.com.elrelix.Medallarme.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import br.com.elrelix.Medallarme.adaters.AlarmeAdapter;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.dividers.AlarmeItemDecoration;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.domain.ads.AdMobManager;
import br.com.elrelix.Medallarme.ui.MainActivity;
import br.com.elrelix.Medallarme.ui.NovoAlarmeActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AtivoFragment extends BaseFragment<Alarme> {

    /**
     * Request code that ties the storage-permission request in novoAlarme to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSAO = 2;

    /**
     * Receives taps on alarms; it is set in onAttach and cleared in onDetach.
     */
    private AtivoFragmentListener mListener;

    @BindView(R.id.recyclerAlarmesAtivos)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.nenhumAlarmeAtivoTextView)
    protected TextView mNenhumAlarmeAtivoTextView;

    @BindString(R.string.msg_permissao_necessaria)
    protected String mMensagemPermissao;

    @BindView(R.id.ativoAdView)
    protected AdView mAtivoAdView;

    @BindString(R.string.hint_pesquisar_remedio)
    protected String mHintPesquisarRemedio;

    @Override
    protected void configurarAnuncios() {

        // mAtivoAdView is only non-null after onCreateView has bound the layout, so the banner
        // setup depends on that binding having run.
        mAdMobControl = new AdMobManager(getActivity());
        mAdMobControl.setAdView(mAtivoAdView);
        mAdMobControl.mostrarBanner();
    }

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement AtivoFragmentListener,
        // so a wrong host fails at attach time rather than on the first tap.
        mListener = (AtivoFragmentListener) context;
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Dropped so the fragment keeps no reference to a detached host.
        mListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            // Only the new-alarm item is handled here; every item, handled or not, still goes on
            // to the superclass.
            case R.id.item_novo_alarme:
                novoAlarme();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_ativo, container,
                false);
        // Binding must come before any use of mRecyclerView or the other bound views below; the
        // returned unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);

        // A tap on a row passes that alarm's URI straight to the host through mListener.
        mAdapter = new AlarmeAdapter(new AlarmeAdapter.AlarmeClickListener() {

            @Override
            public void onClick(final Uri alarmeUri) {

                mListener.alarmeSelecionado(alarmeUri);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        final AlarmeItemDecoration alarmeItemDecoration = new AlarmeItemDecoration
                (getActivity());
        mRecyclerView.addItemDecoration(alarmeItemDecoration);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        final CursorLoader cursorLoader;
        // Only loader id 0 is known; any other id yields null.
        switch (id) {

            case 0:
                // Selects rows whose IsAtivo equals DEFAULT_ATIVO, passed as a bound argument; the
                // null projection and null sort order ask for all columns in the provider's
                // default order.
                cursorLoader = new CursorLoader(getActivity(),
                        DatabaseDescription.AR003Alarme.CONTENT_URI,
                        null, "IsAtivo = ?",
                        new String[]{String.valueOf(DatabaseDescription.AR003Alarme.DEFAULT_ATIVO)}, null);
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
        // A fresh list on each load, so rows from an earlier cursor never linger in mDados.
        mDados = new ArrayList<>();

        // moveToFirst is false for an empty cursor, so no rows are read and the adapter is not
        // given a list.
        if (data != null && data.moveToFirst()) {
            do {

                final Alarme alarme = Alarme.createAlarmeFromCursor(data);
                mDados.add(alarme);

            } while (data.moveToNext());
            mAdapter.swapDados(mDados);
        }
        // Runs after every load, empty or not, to switch between the list and the empty-state
        // message.
        handlerEmptyList();
    }

    /**
     * Shows the empty message when mDados has no alarms, and shows the list otherwise.
     */
    private void handlerEmptyList() {

        if (mDados.size() == 0) {

            mRecyclerView.setVisibility(View.GONE);
            mNenhumAlarmeAtivoTextView.setVisibility(View.VISIBLE);

        } else if (mDados.size() > 0) {

            mRecyclerView.setVisibility(View.VISIBLE);
            mNenhumAlarmeAtivoTextView.setVisibility(View.GONE);
        }
    }

    public void novoAlarme() {

        // Checks the runtime storage permission first; when it is already granted, the new-alarm
        // screen opens at once.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED) {

            // The fragment's own requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERMISSAO);

        } else {

            irParaNovoAlarme();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case REQUEST_CODE_PERMISSAO:
                // An empty grantResults array counts as a refusal and shows the toast, just like a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    irParaNovoAlarme();

                } else {

                    exibirToastPermissao();
                }
                break;
        }
    }

    private void irParaNovoAlarme() {

        final Intent intencaoNovoAlarme = new Intent(getActivity(),
                NovoAlarmeActivity.class);
        startActivity(intencaoNovoAlarme);
    }

    private void exibirToastPermissao() {

        Toast.makeText(getActivity(), mMensagemPermissao, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void atualizarHint(SearchView searchView) {

        searchView.setQueryHint(mHintPesquisarRemedio);
    }

    @Override
    public void pesquisar(String termo) {

        // A null, empty or blank term, such as "  ", ends the search through the base class's
        // limparPesquisa instead of filtering.
        if (termo == null || termo.trim().isEmpty()) {
            limparPesquisa();
            return;
        }

        final List<Alarme> alarmesEncontrados = new ArrayList<>();
        // Filters over mDados, the full loaded list, and leaves it unchanged; only the adapter
        // gets the matches. Upper-casing both sides makes the match ignore case, so "pir" finds
        // "Dipirona".
        for (final Alarme alarme : mDados) {

            if (alarme.getRemedio().getNome().toUpperCase()
                    .contains(termo.toUpperCase())) {
                alarmesEncontrados.add(alarme);
            }
        }
        // An empty match list is passed too, so a search with no results shows an empty list.
        mAdapter.swapDados(alarmesEncontrados);
    }

    /**
     * This tab shows the new-alarm and search items and hides the new-person item.
     */
    @Override
    public void tratarOpcoesDoMenu(MenuItem[] menuItems) {

        // The indices come from MainActivity, so the array must hold at least those positions.
        menuItems[MainActivity.INDICE_ITEM_MENU_NOVO_ALARME].setVisible(true);
        menuItems[MainActivity.INDICE_ITEM_MENU_NOVA_PESSOA].setVisible(false);
        menuItems[MainActivity.INDICE_ITEM_MENU_PESQUISAR].setVisible(true);
    }

    public interface AtivoFragmentListener {

        /**
         * Called with the content URI of the tapped alarm.
         */
        void alarmeSelecionado(Uri alarmeUri);
    }
}
