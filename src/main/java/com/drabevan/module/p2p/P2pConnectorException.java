/*
 * Unchecked exception that carries a P2pConnectorRespond and uses its error message as the
 * message, so a null respond throws NullPointerException.
 */
package com.drabevan.module.p2p;

import com.drabevan.module.p2p.entity.P2pConnectorRespond;

public class P2pConnectorException extends RuntimeException{

    public P2pConnectorRespond respond;

    public P2pConnectorException(P2pConnectorRespond respond){
        super(respond.getErrorMsg());
        this.respond = respond;
    }

    public P2pConnectorRespond getRespond() {
        return respond;
    }
}
