/*
 * Common base for the three providers: onCreate creates the database helper they share through
 * dbHelper, then loads the localized URI error messages, and returns true so the provider counts
 * as loaded.
 */
package br.com.elrelix.Medallarme.data.providers;

import android.content.ContentProvider;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.helper.AlarmeDeRemedioHelper;

public abstract class BaseProvider extends ContentProvider {
    protected AlarmeDeRemedioHelper dbHelper;
    protected String mMensagemErroQueryUri;
    protected String mMensagemErroInsertUri;
    protected String mMensagemErroUpdateUri;
    protected String mMensagemErroDeleteUri;

    @Override
    public boolean onCreate() {
        dbHelper = new AlarmeDeRemedioHelper(getContext());
        configurarMensagens();
        return true;
    }

    /**
     * Subclasses override this to load their own insert message and call super first, so the four
     * shared messages are set too.
     */
    protected void configurarMensagens() {
        mMensagemErroQueryUri = getContext().getString(R.string.msg_error_uri_invalido_query);
        mMensagemErroInsertUri = getContext().getString(R.string.msg_erro_uri_invalido_insert);
        mMensagemErroUpdateUri = getContext().getString(R.string.msg_erro_uri_invalido_update);
        mMensagemErroDeleteUri = getContext().getString(R.string.msg_erro_uri_invalido_delete);
    }
}
