/*
 * Declares no members; request signatures are computed in Rule.sign.
 */
package com.sd.xsp.sdworld.utils;

public class SignUtils {
}
