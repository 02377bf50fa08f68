package com.zenvevel.common.view

/**
 * One step of a delivery's sign-off process (QueryPurchaseDeliveryProcess).
 */
class SignedListE
