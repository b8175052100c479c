/*
 * Holds integer identifiers for the app's XML resources, numbered consecutively from the first
 * constant's value.
 */
package com.quanotor.partner.zg;

public final class R$xml {
    public static final int file_paths=0x7f120000;
    public static final int jz_network_security_config=0x7f120001;
    public static final int provider_paths=0x7f120002;
    public static final int util_code_provider_paths=0x7f120003;
}
