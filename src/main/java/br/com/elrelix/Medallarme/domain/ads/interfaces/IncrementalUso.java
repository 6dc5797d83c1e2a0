/*
 * A single operation that increments a count of times of use.
 */
package br.com.elrelix.Medallarme.domain.ads.interfaces;

public interface IncrementalUso {

    void incrementarVezesDeUso();
}
