/*
 * Message with no payload; receivers react only to its class arriving.
 */
package exp.xyx.basic.msg

class GameTabGuideMsg : MSG
