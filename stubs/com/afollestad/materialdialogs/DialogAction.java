// Stand-in for material-dialogs' DialogAction: the button a SingleButtonCallback answers for;
// written for this project, not the library's code.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
