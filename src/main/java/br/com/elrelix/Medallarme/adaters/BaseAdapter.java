package br.com.elrelix.Medallarme.adaters;

import android.support.v7.widget.RecyclerView;

import br.com.elrelix.Medallarme.domain.Identifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item must implement Identifier.
 */
public abstract class BaseAdapter<Domain extends Identifier, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<Domain> mDados = new ArrayList<>();

    /**
     * Define a nova lista de dados para o recyclerview e a renderiza.
     *
     * @param dados Lista de dados a exibir.
     */
    public void swapDados(List<Domain> dados) {

        // Keeps the given list itself. Null is allowed and shows no rows.
        mDados = dados;

        // Redraws every row, whatever changed.
        notifyDataSetChanged();
    }

    /**
     * Obter a quantidade de itens na lista de dados.
     *
     * @return Quantidade de Itens.
     */
    @Override
    public int getItemCount() {

        return (mDados != null) ? mDados.size() : 0;
    }
}
