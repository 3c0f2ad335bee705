/*
 * Message carrying a tag string, delivered through XMessage by class.
 */
package exp.xyx.basic.msg

class FragmentCloseMsg(val tag: String) : MSG
