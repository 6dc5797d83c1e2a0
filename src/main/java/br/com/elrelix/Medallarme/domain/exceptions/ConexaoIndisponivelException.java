/*
 * Checked exception with no message or extra state; only its type carries meaning.
 */
package br.com.elrelix.Medallarme.domain.exceptions;

public class ConexaoIndisponivelException extends Exception {
}
