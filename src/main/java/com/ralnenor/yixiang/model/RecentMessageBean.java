package com.ralnenor.yixiang.model;

/**
 * Payload of a content row in RecentMessageMultipleItem; no member of it is read.
 */
public class RecentMessageBean {
}
