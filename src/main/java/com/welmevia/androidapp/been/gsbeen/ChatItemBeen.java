/*
 * Holds one chat entry: a sender name and a message that may carry an image address between
 * "#start" and "#end" markers. The marker positions are found once in the constructor. The getters
 * then split the message into the image address and the text after "#end", and map the name to an
 * avatar index from 0 to 4.
 */
package com.welmevia.androidapp.been.gsbeen;

import com.welmevia.androidapp.utils.StringUtils;

/**
 * 描述:聊天部分对象
 */
public class ChatItemBeen {

    private String chatName;
    private String chatMessage;
    private final int imgUrlStart;
    private final int imgUrlEnd;

    public ChatItemBeen(String chatName, String chatMessage) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        // indexOf gives the first occurrence, or -1 when the marker is absent; a null message
        // throws here.
        imgUrlStart = chatMessage.indexOf("#start");
        imgUrlEnd = chatMessage.indexOf("#end");
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatMessage() {
        String mStringbuilder = chatMessage;
        // For "a#startX#end hi", imgUrlEnd is 8, so the text starts at 12 (8 plus the 4 characters
        // of "#end") and is " hi".
        return imgUrlEnd == -1 ? mStringbuilder : mStringbuilder.substring(imgUrlEnd + 4, chatMessage.length());
    }

    public int getTouXiang() {
        String md5 = StringUtils.md5(chatName);
        String substring = md5.substring(0, 1);
        // The first md5 character must be a hex digit (0 to 15); taking it modulo 5 yields 0 to 4.
        int temp = Integer.parseInt(substring, 16);
        return temp % 5;
    }

    /**
     * Returns "" when "#start" is absent or "#end" lies before the end of that marker, so
     * substring never gets a reversed range.
     */
    public String getImgUrl() {
        // Starts 6 characters, the length of "#start", after where that marker was found.
        return imgUrlStart == -1 || imgUrlEnd < imgUrlStart + 6 ? "" : chatMessage.substring(imgUrlStart + 6, imgUrlEnd);
    }
}
