/*
 * Marker for bus messages; ofClass gives the runtime class as the key.
 */
package exp.xyx.basic.msg

interface MSG {
    @Suppress("UNCHECKED_CAST")
    fun ofClass(): Class<MSG> = this::class.java as Class<MSG>
}
