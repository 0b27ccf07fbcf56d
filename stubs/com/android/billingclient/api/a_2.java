// Stand-in for Play Billing's BillingClient under its obfuscated name, not the real library:
// BillingClient extends it, so the tree can hold the client under either name.
package com.android.billingclient.api;

public abstract class a_2 {
}
