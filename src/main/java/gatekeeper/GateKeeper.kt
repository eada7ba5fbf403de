package gatekeeper

/**
 * Data class, so two instances are equal only when both name and value match.
 */
data class GateKeeper(val name: String, val value: Boolean) //true 打开， false关闭
