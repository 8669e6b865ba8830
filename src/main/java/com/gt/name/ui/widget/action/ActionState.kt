package com.gt.name.ui.widget.action

/** A state handed to ButtonActionLayout.setNextState, which keeps one look whatever the state. */
interface ActionState
