/*
 * Stand-in for an internal type of the one-tap login SDK that its auth helpers accept
 * (AuthProvider.setCallback); the project's files only pass it along.
 */
package cn.jiguang.verifysdk;

public interface VerifyCallback {
}
