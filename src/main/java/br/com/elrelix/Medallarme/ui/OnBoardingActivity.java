/*
 * Shows a three-slide introduction with AppIntro, each slide built from bound title and
 * description strings, its own image and the primary colour. Skipping and finishing both run
 * concluir, which stores the completed flag in MainActivity's preference file, opens MainActivity
 * and finishes this screen.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import br.com.elrelix.Medallarme.R;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

/**
 * Apresentacao do primeiro acesso em tres passos. Ao concluir ou pular, marca o onboarding como
 * completo e abre a tela principal.
 */
public class OnBoardingActivity extends AppIntro {

    @BindColor(R.color.colorPrimary)
    protected int mColorPrimary;

    @BindString(R.string.texto_onboarding_passo_1_titulo)
    protected String mTituloPasso1;
    @BindString(R.string.texto_onboarding_passo_1_descricao)
    protected String mDescricaoPasso1;
    @BindString(R.string.texto_onboarding_passo_2_titulo)
    protected String mTituloPasso2;
    @BindString(R.string.texto_onboarding_passo_2_descricao)
    protected String mDescricaoPasso2;
    @BindString(R.string.texto_onboarding_passo_pronto_titulo)
    protected String mTituloPassoPronto;
    @BindString(R.string.texto_onboarding_passo_pronto_descricao)
    protected String mDescricaoPassoPronto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before addSlide, since the slides read the bound strings and colour;
        // before it they are null and 0.
        ButterKnife.bind(this);

        addSlide(AppIntroFragment.newInstance(mTituloPasso1, mDescricaoPasso1,
                R.drawable.onboarding_passo_1, mColorPrimary));
        addSlide(AppIntroFragment.newInstance(mTituloPasso2, mDescricaoPasso2,
                R.drawable.onboarding_passo_2, mColorPrimary));
        addSlide(AppIntroFragment.newInstance(mTituloPassoPronto, mDescricaoPassoPronto,
                R.drawable.onboarding_pronto, mColorPrimary));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        concluir();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        concluir();
    }

    private void concluir() {
        // apply writes to disk asynchronously, so startActivity does not wait on it; the value is
        // already in memory for a later read.
        getSharedPreferences(MainActivity.ON_BOARDING, MODE_PRIVATE).edit()
                .putBoolean(MainActivity.ON_BOARDING_COMPLETO, true)
                .apply();

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
