/*
 * A SAX handler that reads a fee configuration XML asset into app-wide fields and a list of fee
 * items. loadXmlFile reads the asset into a string and parses it with this object as content
 * handler. startElement clears textBuffer, characters appends to it, and endElement stores the
 * trimmed text in the field whose tag matches. Per-item values build up until a closing "feeinfo"
 * tag commits them to the price-keyed maps and to feeItems, then resets them. Parsing again on the
 * same instance adds to what is already stored.
 */
package com.google.extra;

import android.content.Context;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FeeInfo extends DefaultHandler {

        /**
         * One fee entry: price in integer units, numeric id, code and description.
         */
        public static class FeeItem {
            public String code;
            public String desc;
            public int price;
            public int id;

            public FeeItem(int _price, int _id,String _code, String _desc) {
                price = _price;
                code  = _code;
                desc = _desc;
                id = _id;
            }

            public String getCode() { return code; }
            public String getDesc() {
                return desc;
            }
            public int getID() {
                return id;
            }
            public int getPrice() {
                return price;
            }
            public void setCode(String code) {
                this.code  = code;
            }
            public void setDesc(String desc) {
                this.desc = desc;
            }
            public void setID(int id) {
                this.id = id;
            }
            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Text of the element now being read. It is cleared at every start tag, so only leaf
         * elements end with meaningful text.
         */
        public StringBuffer textBuffer = new StringBuffer();
        public String appId ;
        public String appKey ;
        public String channel;
        public String company;
        public String tel;
        /**
         * The item fields desc, price, id and code are filled as child tags close and reset after
         * each "feeinfo". Those reset values (empty, 0, -1, empty) remain for any child an item
         * lacks.
         */
        public String desc = "";
        public int    price;
        public int id = -1;
        public String code = "";
        public String flag;
        public String apiKey;
        public String mchId;

        /**
         * Tag names are matched against qName exactly and case-sensitively, so "Tel" and "ID" must
         * appear with that case.
         */
        public final String channelTag = "channel";
        public final String appIdTag = "appid";
        public final String appKeyTag = "appkey";
        public final String companyTag = "company";
        public final String telTag = "Tel";
        public final String feeInfoTag = "feeinfo";
        public final String descTag = "desc";
        public final String priceTag = "price";
        public final String idTag = "ID";
        public final String codeTag = "code";
        public final String flagTag = "flag";
        public final String mchIdTag = "mchid";
        public final String apiKeyTag = "apikey";

        /**
         * Keyed by price, so two items with the same price leave only the later one in these maps,
         * while feeItems keeps both.
         */
        public SparseArray<String> feeCodes = new SparseArray<String>();
        public SparseArray<String> feeDescs = new SparseArray<String>();
        public ArrayList<FeeItem> feeItems = new ArrayList<FeeItem>();

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            super.characters(ch, start, length);
            // SAX may deliver one element's text in several chunks, hence append rather than
            // assign.
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            // Closing "feeinfo" commits the item built from its children. For example, price 600,
            // ID 2 and code "A" become FeeItem(600, 2, "A", desc) and map entries under 600.
            if (qName.equals(feeInfoTag)) {
                feeCodes.put(price, code);
                feeDescs.put(price, desc);

                FeeItem feeItem = new FeeItem(price, id, code, desc);
                feeItems.add(feeItem);

                price = 0;
                id = -1;
                code = "";
                desc = "";
            }else if(qName.equals(channelTag)){
                setmChannel(textBuffer.toString().trim());
            }else if(qName.equals(appIdTag)){
                appId = textBuffer.toString().trim();
            }else if(qName.equals(appKeyTag)){
                appKey = textBuffer.toString().trim();
            }else if(qName.equals(companyTag)){
                company = textBuffer.toString().trim();
            }else if(qName.equals(telTag)){
                tel = textBuffer.toString().trim();
            }else if(qName.equals(descTag)){
                desc = textBuffer.toString().trim();
            }else if(qName.equals(priceTag)){
                // A non-numeric price or ID makes parseInt throw. The exception leaves parse and
                // is caught in loadXmlFile, keeping the items already committed.
                price =Integer.parseInt(textBuffer.toString().trim());
            }else if(qName.equals(idTag)){
                id =Integer.parseInt(textBuffer.toString().trim());
            }else if(qName.equals(codeTag)){
                code = textBuffer.toString().trim();
            }else if(qName.equals(flagTag)) {
                flag = textBuffer.toString().trim();
            }else if(qName.equals(apiKeyTag)) {
                apiKey = textBuffer.toString().trim();
            }else if(qName.equals(mchIdTag)) {
                mchId = textBuffer.toString().trim();
            }
        }

        public String getFeeCodeByPrice(int price) {
            // Returns "" when no item has that price.
            return feeCodes.get(price, "");
        }

        public String getFeeDescByPrice(int price) {
            return feeDescs.get(price, "");
        }

        /**
         * A linear scan returning the first item with this id, or null. Items parsed without an ID
         * carry -1.
         */
        public FeeItem getFeeItemByID(int id) {
            FeeItem feeItem = null;

            for (FeeItem item : feeItems) {
                if (item != null && item.id == id){
                    feeItem = item;
                    break;
                }
            }

            return feeItem;
        }

        /**
         * Returns null for an index outside 0 to size-1.
         */
        public FeeItem getFeeItemByIndex(int index) {
            FeeItem feeItem =null;

            if (index >= 0 && index < feeItems.size())
                feeItem = feeItems.get(index);

            return feeItem;
        }

        public int getFeeNumber(){
            return feeItems.size();
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Lines are joined with no separator, so a line break inside element text disappears.
         * Reading stops when ready() reports false. A failed open or read returns null.
         */
        public String getStringFromAssetsFile(Context context, String filename) {
            BufferedReader br = null;
            StringBuilder xmlString = new StringBuilder();

            try {
                InputStream inputStream = context.getAssets().open(filename);
                if(null == inputStream)
                    return null;

                br = new BufferedReader(new InputStreamReader(inputStream));
            }catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            try {
                while (br.ready()) {
                    xmlString.append(br.readLine());
                }
                br.close();
            }catch (IOException e) {
                return null;
            }

            return xmlString.toString();
        }

        /**
         * load fee config xml file from assets directory
         *
         * @param context
         * @return 0, or -1 if the file could not be read
         */
        public int loadXmlFile(Context context, String xmlFile) {
            // Only an unreadable file gives -1. A parse error is printed and 0 is still returned,
            // with fields holding whatever was parsed before it.
            String xmlString = getStringFromAssetsFile(context, xmlFile);

            if(null == xmlString)
                return -1;

            // Get a SAXParser from the SAXParserFactory.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            try{
                SAXParser sp = spf.newSAXParser();
                // Get the XMLReader of the SAXParser we created.
                XMLReader xr = sp.getXMLReader();
                // Use this handler as the ContentHandler of the XML-Reader
                xr.setContentHandler(this);
                // Parse the xml-data read from the assets file.
                xr.parse(new InputSource(new StringReader(xmlString)));
            }catch(Exception e){
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            // Clears leftover text so the element about to be read starts empty.
            textBuffer.delete(0, textBuffer.length());
        }

        public String getmApiKey() {
            return apiKey;
        }

        public String getmAppId() {
            return appId;
        }

        public String getmAppKey() {
            return appKey;
        }

        public String getmChannel() {
            return channel;
        }

        public String getmCompany() {
            return company;
        }

        public String getmMchId() {
            return mchId;
        }

        public String getmTel() {
            return tel;
        }

        /**
         * The setters overwrite values read from the XML, and a later parse can overwrite them
         * again.
         */
        public void setmAppId(String appId) {
            this.appId = appId;
        }

        public void setmAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setmChannel(String channel) {
            this.channel = channel;
        }
}
