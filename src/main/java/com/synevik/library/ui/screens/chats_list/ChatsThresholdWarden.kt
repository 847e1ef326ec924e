package com.synevik.library.ui.screens.chats_list

/** Keeps new chats within the organization's creation threshold. */
class ChatsThresholdWarden
