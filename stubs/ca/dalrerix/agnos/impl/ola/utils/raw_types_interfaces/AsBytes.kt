/*
 * Stand-in for the outside EMV library's AsBytes (Agnos OLA): a value that gives its raw bytes.
 */
package ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces

interface AsBytes {
    fun asBytes(): ByteArray
}
