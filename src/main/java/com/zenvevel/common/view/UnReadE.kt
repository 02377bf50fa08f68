package com.zenvevel.common.view

/**
 * One count of approvals waiting to be dealt with.
 */
class UnReadE
