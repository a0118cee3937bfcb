/*
 * Order matters: compareTo uses ordinal, so HIGH, declared last, runs first.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

// 任务优先级
public enum  TaskPriority {
    LOW, DEFAULT, HIGH
}
