/*
 * Empty Serializable class with no fields, so it serializes with no state.
 */
package com.quanotor.partner.zg.common_lib.network;

import java.io.Serializable;

public class SerializableHolder implements Serializable {
}
