/*
 * Gives a ViewPager three tabs: active alarms, inactive alarms and people. getItem builds a fresh
 * fragment for a position and getPageTitle labels it. The constructor binds the labels and an
 * error message from the Activity's resources, then stores the labels in abas. abas is indexed by
 * the same constants that getItem switches on, so each title matches its fragment.
 */
package br.com.elrelix.Medallarme.adaters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.fragments.AtivoFragment;
import br.com.elrelix.Medallarme.fragments.BaseFragment;
import br.com.elrelix.Medallarme.fragments.InativoFragment;
import br.com.elrelix.Medallarme.fragments.PessoasFragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.Locale;

public class PagerAdapter extends FragmentPagerAdapter {

    public static final int INDICE_ATIVO_FRAGMENT = 0;
    public static final int INDICE_INATIVO_FRAGMENT = 1;
    public static final int INDICE_PESSOAS_FRAGMENT = 2;
    /**
     * Must equal the number of INDICE constants. It sizes abas and is what getCount returns.
     */
    private static final int NUMERO_DE_TABS = 3;

    @BindString(R.string.texto_aba_ativo)
    protected String abaAtivo;
    @BindString(R.string.texto_aba_inativo)
    protected String abaInativo;
    @BindString(R.string.texto_aba_pessoas)
    protected String abaPessoas;
    @BindString(R.string.msg_tab_nao_disponivel)
    protected String mensagemTabNaoDisponivel;

    private final String abas[] = new String[NUMERO_DE_TABS];

    public PagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // Binding has to come before the array fill below, or abas would hold nulls. The cast
        // throws if the context is not an Activity.
        ButterKnife.bind(this, (Activity) context);

        abas[INDICE_ATIVO_FRAGMENT] = abaAtivo;
        abas[INDICE_INATIVO_FRAGMENT] = abaInativo;
        abas[INDICE_PESSOAS_FRAGMENT] = abaPessoas;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;

        switch (position) {

            case INDICE_ATIVO_FRAGMENT:

                fragment = new AtivoFragment();
                break;

            case INDICE_INATIVO_FRAGMENT:

                fragment = new InativoFragment();
                break;

            case INDICE_PESSOAS_FRAGMENT:

                fragment = new PessoasFragment();
                break;

            default:
                // Positions outside 0 to 2 throw with the localized message. Since getCount
                // returns 3, the pager does not ask for them.
                throw new IllegalArgumentException(mensagemTabNaoDisponivel);
        }

        return fragment;
    }

    @Override
    public int getCount() {

        return NUMERO_DE_TABS;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Locale l = Locale.getDefault();

        // The label is upper-cased using the default locale's rules. A position outside the array
        // throws ArrayIndexOutOfBoundsException instead of the message that getItem uses.
        return abas[position].toUpperCase(l);
    }
}
