/*
 * Confirmation dialog for deleting one alarm. newInstance stores the Alarme as a parcelable
 * argument. onCreate reads the alarm back, takes the activity as listener when it implements
 * DeleteAlarmeListener, and binds the title, message and button strings from the activity's
 * resources. onCreateDialog builds an AlertDialog with the medicine name formatted into its
 * message. Only the delete button reports back, through deletar; cancel just closes the dialog.
 */
package br.com.elrelix.Medallarme.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.domain.Alarme;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class DeleteAlarmeDialogFragment extends DialogFragment {

    /**
     * Argument key for the alarm; arguments survive recreation, unlike plain fields.
     */
    private static final String EXTRA_ALARME = "alarme_modal";

    private Alarme mAlarme;
    private DeleteAlarmeListener mListener;
    private Unbinder mUnbinder;

    @BindString(R.string.texto_dialogo_delete_alarme_titulo)
    protected String mTitulo;
    @BindString(R.string.texto_dialogo_delete_alarme_mensagem)
    protected String mMensagem;
    @BindString(R.string.texto_btn_deletar)
    protected String mTextoBotaoDeletar;
    @BindString(R.string.texto_btn_cancelar)
    protected String mTextoBotaoCancelar;

    /**
     * Use this instead of the constructor so the alarm travels in the arguments bundle.
     */
    public static DeleteAlarmeDialogFragment newInstance(final Alarme alarme) {

        final Bundle argumentos = new Bundle();
        argumentos.putParcelable(EXTRA_ALARME, alarme);
        final DeleteAlarmeDialogFragment deleteAlarmeDialogFragment =
                new DeleteAlarmeDialogFragment();
        deleteAlarmeDialogFragment.setArguments(argumentos);

        return deleteAlarmeDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mAlarme = getArguments().getParcelable(EXTRA_ALARME);
        // A dialog restored after a recreation has lost the listener; its activity is it.
        if (getActivity() instanceof DeleteAlarmeListener) {
            mListener = (DeleteAlarmeListener) getActivity();
        }
        // Bound on the activity because only string resources are read; onCreate runs before
        // onCreateDialog, which uses these strings.
        mUnbinder = ButterKnife.bind(this, getActivity());
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(mTitulo);
        // The medicine name is passed as the format argument to mMensagem.
        builder.setMessage(String.format(mMensagem, mAlarme.getRemedio().getNome()));
        builder.setPositiveButton(mTextoBotaoDeletar, new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // Null only when neither setDeleteListener nor the activity gave a listener,
                // hence the null check.
                if (mListener != null) {

                    mListener.deletar();
                }
            }
        });

        // A null listener on the negative button simply dismisses the dialog.
        builder.setNegativeButton(mTextoBotaoCancelar, null);
        return builder.create();
    }

    public void setDeleteListener(final DeleteAlarmeListener listener) {

        // Supplies or overrides the listener after creation; after a recreation, only what
        // onCreate finds on the activity remains.
        mListener = listener;
    }

    public interface DeleteAlarmeListener {

        void deletar();
    }
}
