/*
 * Declares an empty Serializable type with no fields or behavior.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class Data implements Serializable {

}
