package com.zenvevel.common.view

/**
 * Asks how many approvals wait for the signed-in account (QueryApproveReviseInfoNeedDealNum).
 */
class UnReadR
