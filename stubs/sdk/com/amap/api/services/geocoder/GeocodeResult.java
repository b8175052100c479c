/*
 * Stand-in for AMap's GeocodeResult (search SDK): the app only names it in a callback it ignores.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
