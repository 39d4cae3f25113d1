package com.study.rankers.models;

/**
 * A group chat.
 */
public class Group {
}
