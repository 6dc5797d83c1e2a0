/*
 * Shows a list of alarms in a RecyclerView, with one row each for the person, the next time and
 * the medicine with its interval. The alarms live in mDados, inherited from BaseAdapter.
 * onCreateViewHolder loads the format strings, the interval array and the colors from the
 * Activity's resources before it inflates a row. onBindViewHolder depends on those fields, so it
 * is correct only because RecyclerView creates a holder before it binds one. Tapping a row turns
 * the holder's rowId into an alarm content Uri and passes it to the listener given to the
 * constructor.
 */
package br.com.elrelix.Medallarme.adaters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.domain.Alarme;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmeAdapter extends BaseAdapter<Alarme, AlarmeAdapter.ViewHolder> {

    /**
     * Interface utilizada para tratar o click em um alarme.
     */
    public interface AlarmeClickListener {
        void onClick(Uri uri);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.descricaoPessoaTextView)
        protected TextView descricaoPessoaTextView;
        @BindView(R.id.descricaoHorasTextView)
        protected TextView descricaoHorasTextView;
        @BindView(R.id.descricaoRemedioTextView)
        protected TextView descricaoRemedioTextView;

        private long rowId;

        /**
         * Construtor.
         *
         * @param itemView View do item.
         */

        public ViewHolder(final View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // rowId is read when the click happens, not when the listener is set. A
                    // recycled holder therefore reports the alarm it was bound to most recently.
                    mClickListener.onClick(DatabaseDescription.AR003Alarme.buildAlarmeUri(rowId));
                }
            });
        }

        /**
         * Definir o ID do alarme.
         *
         * @param rowId ID do alarme.
         */
        public void setRowId(long rowId) {
            this.rowId = rowId;
        }
    }

    @BindString(R.string.item_ativo_descricao_pessoa)
    protected String descricaoPessoa;
    @BindString(R.string.item_ativo_descricao_horas)
    protected String descricaoHoras;
    @BindString(R.string.item_ativo_descricao_remedio)
    protected String descricaoRemedio;

    @BindString(R.string.item_ativo_descricao_pessoa_padrao)
    protected String descricaoPessoaPadrao;

    @BindArray(R.array.intervalo_horas_descricao)
    protected String[] intervalosHoras;

    @BindColor(R.color.colorAlarmeInativo)
    protected int colorInativo;
    @BindColor(R.color.colorPrimaryText)
    protected int colorPrimaryText;

    private final AlarmeClickListener mClickListener;

    /**
     * Construtor.
     *
     * @param clickListener Listener do click do item.
     */
    public AlarmeAdapter(AlarmeClickListener clickListener) {

        mClickListener = clickListener;
    }

    @Override
    public AlarmeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflar o layout
        Context context = parent.getContext();
        // Runs on every holder creation and refills the resource fields each time. The cast throws
        // ClassCastException if the parent's context is not an Activity.
        ButterKnife.bind(this, (Activity) context);

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so that the layout params are resolved.
        View alarmeAtivoView = LayoutInflater.from(context).inflate(R.layout.item_alarme, parent, false);
        // Cria o ViewHolder
        return new AlarmeAdapter.ViewHolder(alarmeAtivoView);
    }

    @Override
    public void onBindViewHolder(AlarmeAdapter.ViewHolder holder, int position) {

        Alarme alarme = mDados.get(position);

        // getHoraDoProximo is read as milliseconds since the epoch, which is the unit the Date
        // constructor expects.
        Date dataProxima = new Date(alarme.getHoraDoProximo());

        // HH is the 24-hour field in the default time zone, so a next alarm at 2:05 pm shows as
        // 14:05.
        DateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String descricaoRemedio = alarme.getRemedio().getNome();
        // O intervalo de horas começa em 1; o vetor começa em 0.
        String intervaloDeHoras = intervalosHoras[alarme.getRemedio().getIntervaloDeHoras()  - 1];

        // Both branches set a color explicitly because a recycled holder keeps the previous
        // alarm's color. Only the person and time rows change; the medicine row keeps its layout
        // color.
        if (!alarme.isAtivo()) {

            holder.descricaoPessoaTextView.setTextColor(colorInativo);
            holder.descricaoHorasTextView.setTextColor(colorInativo);

        } else {

            holder.descricaoPessoaTextView.setTextColor(colorPrimaryText);
            holder.descricaoHorasTextView.setTextColor(colorPrimaryText);
        }

        holder.setRowId(alarme.getId());
        // When the alarm has no person, the default name descricaoPessoaPadrao goes into the
        // one-argument format instead.
        holder.descricaoPessoaTextView.setText(String.format(descricaoPessoa, alarme.getPessoa() != null ? alarme.getPessoa().getNome() : descricaoPessoaPadrao));
        holder.descricaoHorasTextView.setText(String.format(descricaoHoras, timeFormat.format(dataProxima)));
        // this.descricaoRemedio is the format pattern and the local descricaoRemedio is the
        // medicine name. The pattern receives the name first and then the interval text.
        holder.descricaoRemedioTextView.setText(String.format(this.descricaoRemedio, descricaoRemedio, intervaloDeHoras));
    }
}
