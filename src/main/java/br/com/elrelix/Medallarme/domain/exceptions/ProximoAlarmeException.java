/*
 * Checked exception with no message, thrown when a computed next alarm time passes the end date.
 */
package br.com.elrelix.Medallarme.domain.exceptions;

public class ProximoAlarmeException extends Exception {
}
