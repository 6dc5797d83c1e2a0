/*
 * Lists people by name: onCreateViewHolder inflates the item layout into a holder that binds its
 * name view, and onBindViewHolder sets that view to the name of the Pessoa at the position in
 * mDados.
 */
package br.com.elrelix.Medallarme.adaters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.domain.Pessoa;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Mostra uma pessoa por linha, com o seu nome.
 */
public class PessoaAdater extends BaseAdapter<Pessoa, PessoaAdater.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nomePessoaItemTextView)
        protected TextView nomePessoaTextView;

        public ViewHolder(final View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public PessoaAdater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // row, which the RecyclerView does itself.
        View pessoaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pessoa, parent, false);
        return new PessoaAdater.ViewHolder(pessoaView);
    }

    @Override
    public void onBindViewHolder(PessoaAdater.ViewHolder holder, int position) {
        holder.nomePessoaTextView.setText(mDados.get(position).getNome());
    }
}
