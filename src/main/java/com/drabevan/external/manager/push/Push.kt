package com.drabevan.external.manager.push

/**
 * What the push channel delivers: messages (a type and its JSON result) and notifications.
 */
class Push {

    class Message {
        var type: String = ""
        var result: String = ""

        override fun toString(): String = "Message(type=$type, result=$result)"
    }

    class Notification {
        var extra: Map<String, String> = HashMap()
    }
}
