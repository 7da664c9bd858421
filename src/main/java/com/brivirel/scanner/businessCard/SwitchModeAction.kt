/*
 * Three named choices: SAVE_DOC, SWITCH_WITHOUT_SAVING and CANCEL, with no behaviour attached.
 */
package com.brivirel.scanner.businessCard

enum class SwitchModeAction{
    SAVE_DOC,
    SWITCH_WITHOUT_SAVING,
    CANCEL
}
