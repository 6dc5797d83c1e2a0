/*
 * Hosts the app's main screen. It first makes sure first-run onboarding has been completed, then
 * binds its views, sets up the rate-the-app prompt and installs the toolbar. It then fills a tab
 * strip from a ViewPager whose pages come from PagerAdapter. Switching tabs asks the inherited ad
 * helper to load an interstitial. When the alarm list fragment reports a selected alarm, the
 * activity opens the alarm summary screen for that alarm's URI.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.adaters.PagerAdapter;
import br.com.elrelix.Medallarme.fragments.AtivoFragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import hotchemi.android.rate.AppRate;

public class MainActivity extends BaseActivity implements AtivoFragment.AtivoFragmentListener {

    /**
     * Name of the private preferences file that records onboarding state; ON_BOARDING_COMPLETO is
     * the boolean key inside it.
     */
    public static final String ON_BOARDING = "on_boarding";
    public static final String ON_BOARDING_COMPLETO = "onboarding_completo";

    @BindColor(R.color.colorTextIcons)
    protected int mColorTextIcons;

    // Views
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    // Constantes
    public static final int INDICE_ITEM_MENU_NOVO_ALARME = 0;
    public static final int INDICE_ITEM_MENU_NOVA_PESSOA = 1;
    public static final int INDICE_ITEM_MENU_PESQUISAR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before binding; if it calls finish(), the rest of onCreate still executes for this
        // instance, because finish() only schedules the activity to close.
        verificarPrimeiroAcesso();

        // ButterKnife tem que ser depois de dizer para onde esta indo, para nao acontcer do binding ser nullo
        ButterKnife.bind(this);

        // AppRate counts launches through monitor(); with zero install days and three launches,
        // the dialog becomes eligible from the third launch, and after "later" it waits two days
        // before asking again.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        configurarNorneRa();

        AppRate.showRateDialogIfMeetsConditions(this);

        setSupportActionBar(mToolbar);

        PagerAdapter adapter = new PagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // Da um settado no viewPager dos Fragments
        mTabLayout.setupWithViewPager(mViewPager);

        // Da um settado na cor para ficar aparecend no Tab Layout
        mTabLayout.setSelectedTabIndicatorColor(mColorTextIcons);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab selection, but not a reselection, triggers an interstitial load
                // through the inherited helper.
                carregarInterstialAdMob(null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    } // FIM DO ONCREATE

    // CALLBACK DO FRAGMENT
    @Override
    public void alarmeSelecionado(Uri alarmeUri) {
        // The alarm URI travels as an extra so the summary screen can load that alarm itself.
        Intent intencaoResumo = new Intent(this, ResumoNovoAlarmeActivity.class);
        intencaoResumo.putExtra(ResumoNovoAlarmeActivity.EXTRA_ALARME_URI, alarmeUri);
        startActivity(intencaoResumo);
    }

    private void verificarPrimeiroAcesso() {
        SharedPreferences prefOnBoarding = getSharedPreferences(ON_BOARDING,MODE_PRIVATE);
        // Defaults to false when the key was never written, so a fresh install always goes to
        // onboarding.
        boolean onBoardingCompleto = prefOnBoarding.getBoolean(ON_BOARDING_COMPLETO, false);
        if (!onBoardingCompleto){
            Intent onboarding = new Intent(this, OnBoardingActivity.class);
            startActivity(onboarding);
            finish();
        }
    }


} // FIM DA CLASS
