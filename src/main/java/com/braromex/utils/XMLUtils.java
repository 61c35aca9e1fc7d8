package com.braromex.utils;

import com.braromex.model.MySMS;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLUtils {

    /**
     * Reads a backup file of messages, each an element such as
     * {@code <sms number="..." body="..." date="..." type="1"/>}. Each message starts ticked.
     */
    public static List<MySMS> readSmsXml(String path) {
        List<MySMS> list = new ArrayList<>();
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(path)).getElementsByTagName("sms");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                MySMS sms = new MySMS();
                sms.s_id = String.valueOf(i);
                sms.sNumber = element.getAttribute("number");
                sms.sBody = element.getAttribute("body");
                sms.sDate = Long.parseLong(element.getAttribute("date"));
                sms.sType = Integer.parseInt(element.getAttribute("type"));
                sms.isCheck = true;
                list.add(sms);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
