package br.com.elrelix.Medallarme.domain.util;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import br.com.elrelix.Medallarme.domain.exceptions.ProximoAlarmeException;

import java.util.Calendar;
import java.util.Date;

public class CalendarioUtil {

    /**
     * Takes the start day and sets it to the first dose's hour and minute. It moves that forward
     * by whole days until it is after now, and throws if the result is after the end date.
     */
    @NonNull
    public static Calendar getCalendario(final long dataInicioMilis, final long horaDoProximoMilis,
                                         final long dataFimMilis) throws ProximoAlarmeException {
        final Date dataInicio = new Date(dataInicioMilis);
        final Calendar calendarioInicio = Calendar.getInstance();
        calendarioInicio.setTime(dataInicio);

        final Calendar calendarioPrimeiroRemedio = Calendar.getInstance();
        calendarioPrimeiroRemedio.setTime(new Date(horaDoProximoMilis));

        calendarioInicio.set(Calendar.HOUR_OF_DAY,
                calendarioPrimeiroRemedio.get(Calendar.HOUR_OF_DAY));
        calendarioInicio.set(Calendar.MINUTE,
                calendarioPrimeiroRemedio.get(Calendar.MINUTE));
        calendarioInicio.set(Calendar.SECOND, 0);
        calendarioInicio.set(Calendar.MILLISECOND, 0);

        final Calendar calendarAgora = Calendar.getInstance();
        calendarAgora.setTime(new Date());
        // Seconds and millis are cleared so the equality check below compares to the minute.
        calendarAgora.set(Calendar.SECOND, 0);
        calendarAgora.set(Calendar.MILLISECOND, 0);
        if (calendarioInicio.before(calendarAgora)) {
            final long diferenca = calendarAgora.getTimeInMillis() -
                    calendarioInicio.getTimeInMillis();
            // Counts 24-hour days and rounds the remainder up. Start 1 Mar 08:00 and now 3 Mar
            // 10:30 differ by 2 days 2.5 h, so dias = 3 and the result is 4 Mar 08:00.
            final int dias = (int) ((diferenca + DateUtils.DAY_IN_MILLIS - 1) / DateUtils.DAY_IN_MILLIS);
            if (dias != 0) {
                calendarioInicio.add(Calendar.DAY_OF_MONTH, dias);
            }
        }

        // Horário igual ao atual: passa para o dia seguinte
        if (calendarioInicio.equals(calendarAgora)) {
            calendarioInicio.add(Calendar.DAY_OF_MONTH, 1);
        }

        final Date dataFim = new Date(dataFimMilis);
        final Calendar calendarioFim = Calendar.getInstance();
        calendarioFim.setTime(dataFim);
        // Only millis are cleared here, so the end time's seconds still take part in the after()
        // check.
        calendarioFim.set(Calendar.MILLISECOND, 0);

        if (calendarioInicio.after(calendarioFim)) {
            throw new ProximoAlarmeException();
        }
        return calendarioInicio;
    }
}
