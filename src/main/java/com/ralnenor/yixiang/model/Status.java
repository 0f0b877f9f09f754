/*
 * Marks the three states of a load or request: it succeeded, it failed, or it is still in
 * progress.
 */
package com.ralnenor.yixiang.model;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
