/*
 * Stand-in for the IM SDK's private-server addresses. The local client uses no server.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class ServerAddresses implements Serializable {
}
