/*
 * Contract for objects carrying an integer id that can be read and replaced.
 */
package br.com.elrelix.Medallarme.domain;

public interface Identifier {

    int getId();

    void setId(int id);
}
