/*
 * Holds four named int identifiers as compile-time constants, the run 2131886080 to 2131886083; a
 * private constructor blocks instantiation.
 */
package com.quanotor.partner.zg.common_lib;

public final class R$xml {
    public static final int file_paths = 2131886080;
    public static final int jz_network_security_config = 2131886081;
    public static final int provider_paths = 2131886082;
    public static final int util_code_provider_paths = 2131886083;

    private R$xml() {
    }
}
