/*
 * Dialog that asks for a person's name and passes the resulting Pessoa to an AoSalvarPessoa
 * listener. The Pessoa to edit, or null for a new one, travels in the fragment arguments from
 * newInstance to onCreate. onCreate also attaches a Saripaar validator to the annotated name
 * field. Pressing Done on the keyboard runs validation: success fills in the name, calls the
 * listener and dismisses, and failure shows messages on the field. Callers create it with
 * newInstance, set a listener or target fragment, then show it through abrir.
 */
package br.com.elrelix.Medallarme.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.domain.Pessoa;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class NovaPessoaDialogFragment extends DialogFragment implements TextView.OnEditorActionListener, Validator.ValidationListener {

    private static final String EXTRA_PESSOA = "pessoa";
    private static final String DIALOG_TAG = "novaPessoaDialog";

    private Validator mValidator;
    private AoSalvarPessoa mListener;
    private Pessoa mPessoa;

    /**
     * Saripaar checks both rules on the trimmed text. For example, "  Ana " trims to three
     * characters and passes, while "Al" fails the minimum length.
     */
    @NotEmpty(messageResId = R.string.msg_modal_nome_pessoa_obrigatorio ,trim = true)
    @Length(min = 3, max = 60, messageResId = R.string.msg_modal_nome_pessoa_minino_maximo,trim = true)
    @BindView(R.id.nomeEditText)
    protected EditText mNomeEditText;

    @BindString(R.string.tela_dialogo_nova_pessoa)
    protected String mTituloDialogo;

    private Unbinder mUnbinder;

    public static NovaPessoaDialogFragment newInstance(Pessoa pessoa) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_PESSOA, pessoa);

        NovaPessoaDialogFragment fragment = new NovaPessoaDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only set by newInstance, so an instance built any other way fails here on
        // null arguments.
        mPessoa = getArguments().getParcelable(EXTRA_PESSOA);
        // A dialog restored after a recreation has lost the listener; its target fragment is it.
        if (getTargetFragment() instanceof AoSalvarPessoa) {
            mListener = (AoSalvarPessoa) getTargetFragment();
        }

        // The Validator reads this fragment's Saripaar-annotated fields, and this fragment
        // receives the success or failure callback.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_dialogo_nova_pessoa, container, false);
        mUnbinder = ButterKnife.bind(this, layout);

        mNomeEditText.requestFocus();
        mNomeEditText.setOnEditorActionListener(this);

        if(mPessoa != null) {
            mNomeEditText.setText(mPessoa.getNome());
        }

        // Requests the soft keyboard together with the dialog, since the name field already has
        // focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getDialog().setTitle(mTituloDialogo);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public void abrir(FragmentManager fragmentManager) {
        // The tag lookup keeps a second copy from being shown while one is already in the manager,
        // for example after a double tap.
        if(fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            show(fragmentManager, DIALOG_TAG);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            mValidator.validate();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling of it
        // still runs.
        return false;
    }

    public void setOnSaveListener(AoSalvarPessoa listener) {
        mListener = listener;
    }

    @Override
    public void onValidationSucceeded() {
        // Without a listener nothing is saved and the dialog stays open.
        if(mListener != null) {
            if(mPessoa == null) {
                mPessoa = new Pessoa();
            }

            // The raw text is stored untrimmed, even though validation judged the trimmed text.
            mPessoa.setNome(mNomeEditText.getText().toString());

            mListener.salvar(mPessoa);

            dismiss();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError erro : errors) {
            View view = erro.getView();
            String mensagemErro = erro.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                ((EditText) view).setError(mensagemErro);
            }
        }
    }

    public interface AoSalvarPessoa {
        void salvar(Pessoa pessoa);
    }
}
