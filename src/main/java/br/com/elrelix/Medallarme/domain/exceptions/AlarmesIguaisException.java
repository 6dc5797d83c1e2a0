/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package br.com.elrelix.Medallarme.domain.exceptions;

public class AlarmesIguaisException extends Exception {

    public AlarmesIguaisException() {

        super();
    }

    public AlarmesIguaisException(final String message) {

        super(message);
    }
}
