/*
 * Message carrying one isBingo flag for XMessage subscribers.
 */
package exp.xyx.basic.msg

class ScratchAnimMsg(val isBingo: Boolean) : MSG
