/*
 * Parses a JSON ad configuration into three lists: sources with their placements, positions, and
 * strategies. It then resolves a position name to placements: the position names a strategy, the
 * strategy lists sids, and each sid is looked up in the sources' placements in source order.
 * createWithData returns an instance only when the root held both "adSources" and "adPositions".
 * Most JSON errors are printed and parsing goes on, so bad entries are dropped or keep their
 * defaults. Name lookups in the list classes ignore case, but the config's getPlacementByCode and
 * getPlacementsByType match source names exactly.
 */
package com.norneVio;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADConfig {
    /**
     * One ad unit entry. Its name is not read from JSON; ADSource.parsePlacements sets it to the
     * owning source's name before parse runs.
     */
    public static class Placement{
        public String name;
        public String code;
        public String unitid;
        public String type;
        public String sid;
        public int priority;
        public int ecpm;
        /**
         * Missing string keys become "" and missing priority or ecpm become -1. The method always
         * returns true, so every entry whose JSON object could be read is kept.
         */
        public boolean parse(JSONObject jo){
            code = optString(jo,"code","");
            type = optString(jo,"type","");
            unitid = optString(jo,"unitid","");
            sid = optString(jo,"sid","");
            priority = optInt(jo,"priority",-1);
            ecpm = optInt(jo,"ecpm",-1);
            return true;
        }
    }
    /**
     * Linear search that ignores case; the first source with the name wins, and null is returned
     * when none matches or the argument is null.
     */
    public static class ADSourceList extends ArrayList<ADSource>
    {
        public ADSource getAdSource(String name){
            for (int i = 0; i < size(); i++) {
                ADSource s = get(i);
                if( s.name.equalsIgnoreCase(name) ){
                    return s;
                }
            }
            return null;
        }
    }
    /**
     * One ad source with its app credentials and the placements parsed from its "placements"
     * array.
     */
    public static class ADSource{

        public String name;
        public String appid;
        public String appkey;
        public ArrayList<Placement> placements = new ArrayList<Placement>();

        public void parsePlacements(JSONArray p)
        {
            // A failing element is skipped and the later elements are still parsed.
            for(int i=0;i<p.length();++i)
            {
                try{
                    Placement placement = new Placement();
                    // Each placement carries its source's name; getPlacements(positionName,
                    // sourceName) filters on it.
                    placement.name = this.name;
                    if( placement.parse(p.getJSONObject(i)) )
                        placements.add(placement);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
        public boolean parse(JSONObject root)
        {
            name = optString(root,"name","");
            appid = optString(root,"appid","");
            appkey = optString(root,"appkey","");
            // name is assigned above before this call, so each placement gets the source's name.
            // Without a "placements" key the list stays empty.
            if( root.has("placements") )
            {
                try{
                    parsePlacements( root.getJSONArray("placements") );
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            return true;
        }
        /**
         * Returns the first placement whose code matches, ignoring case, or null if none does.
         */
        public Placement getPlacementByCode(String codeStr){
            for(int i=0;i<placements.size();++i )
            {
                Placement placement = placements.get(i);
                if( placement.code.equalsIgnoreCase(codeStr) )
                    return placement;
            }
            return null;
        }
        /**
         * Used by the config's sid resolution. The first match wins, so a duplicate sid within one
         * source is never returned.
         */
        public Placement getPlacementBySid(String sidStr){
            for(int i=0;i<placements.size();++i )
            {
                Placement placement = placements.get(i);
                if( placement.sid.equalsIgnoreCase(sidStr) )
                    return placement;
            }
            return null;
        }
        public Placement getPlacementByType(String typeStr){
            for(int i=0;i<placements.size();++i )
            {
                Placement placement = placements.get(i);
                if( placement.type.equalsIgnoreCase(typeStr) )
                    return placement;
            }
            return null;
        }
        /**
         * Unlike getPlacementByType, this returns every match, and an empty list rather than null
         * when there is none.
         */
        public ArrayList<Placement> getPlacementsByType(String typeStr){
            ArrayList<Placement> ls = new ArrayList<>();
            for(int i=0;i<placements.size();++i )
            {
                Placement placement = placements.get(i);
                if( placement.type.equalsIgnoreCase(typeStr) )
                    ls.add(placement);
            }
            return ls;
        }
    }
    public static class ADPositionList extends ArrayList<ADPosition> {
        public ADPosition getAdPosition(String name){
            for (int i = 0; i < size(); i++) {
                ADPosition s = get(i);
                if( s.name.equalsIgnoreCase(name) ){
                    return s;
                }
            }
            return null;
        }
    }
    /**
     * An ad slot definition that ties a name to a strategy and a show rate from 0 to 100.
     */
    public static class ADPosition{
        public String name;
        public String type;
        public String strategy;
        public int rate;
        /**
         * Holds name, type, strategy and rate as strings, plus every extra param. Extra keys are
         * stored afterwards, so an extra param called "rate" replaces the core value.
         */
        public HashMap<String,String> allParams = new HashMap<>();
        /**
         * Stays null unless the JSON has an "extraparam" key.
         */
        public HashMap<String,String> extraParams = null;

        public boolean parse(JSONObject root) {
            name = optString(root,"name","");
            type = optString(root,"type","");
            strategy = optString(root,"strategy","");
            // The default of 100 passes getPlacementByPosition's random gate every time.
            rate = optInt(root,"rate",100);

            allParams.put("name",name);
            allParams.put("type",type);
            allParams.put("strategy",strategy);
            allParams.put("rate",""+rate);

            if( root.has("extraparam") )
            {
                try{
                    // The map is created before the value is read, so a non-object "extraparam"
                    // leaves an empty map instead of null.
                    extraParams = new HashMap<>();
                    JSONObject extraParamsJson = root.getJSONObject("extraparam");
                    if(extraParamsJson != null) {
                        JSONArray keyList = extraParamsJson.names();
                        if( keyList != null) {
                            for (int n = 0; n < keyList.length(); ++n) {
                                // Values are read with getString, so numbers come back as strings.
                                // An error part-way leaves the keys already copied in place.
                                extraParams.put(keyList.getString(n), extraParamsJson.getString(keyList.getString(n)));
                                allParams.put(keyList.getString(n), extraParamsJson.getString(keyList.getString(n)));
                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            return true;
        }

        public HashMap<String, String> getExtraParams(){
            return extraParams;
        }

        /**
         * Returns "" for an absent key. For example, getValue("rate") gives "100" when the JSON
         * had no rate.
         */
        public String getValue(String key){
            if( allParams.containsKey(key) )
                return allParams.get(key);
            return "";
        }
    }
    public static class ADStrategysList extends ArrayList<ADStrategy> {
        public ADStrategy getADStrategy(String name) {
            for (int i = 0; i < size(); i++) {
                ADStrategy s = get(i);
                if (s.name.equalsIgnoreCase(name)) {
                    return s;
                }
            }
            return null;
        }
    }
    /**
     * sids and rates are matched by index: rates.get(i) weights sids.get(i) in
     * getPlacementByPosition.
     */
    public static class ADStrategy{
        public String name;
        public ArrayList<String> sids = new ArrayList<>();
        public ArrayList<Integer> rates = new ArrayList<>();
        public boolean parse(JSONObject root) {
            name = optString(root,"name","");
            try{
                // If "sids" is absent, the thrown exception skips the rest of the parse, and both
                // lists stay empty.
                JSONArray sidsJson = root.getJSONArray("sids");
                for(int i=0;i<sidsJson.length();++i)
                    sids.add(sidsJson.getString(i));
                if( root.has("rates") ) {
                    JSONArray ratesJson = root.getJSONArray("rates");
                    for (int i = 0; i < ratesJson.length(); ++i)
                        rates.add(ratesJson.getInt(i));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        }
    }
    /**
     * Falls back to def when the key is absent or getString throws.
     */
    public static String optString(JSONObject jo,String key,String def){
        if( jo.has(key) ){
            try {
                return jo.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }
    /**
     * Falls back to def when the key is absent or the value cannot be read as an int.
     */
    public static int optInt(JSONObject jo,String key,int def){
        if( jo.has(key) ){
            try {
                return jo.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public ADSourceList sourceList = new ADSourceList();
    public ADPositionList positionList = new ADPositionList();
    public ADStrategysList strategysList = new ADStrategysList();
    /**
     * Set only when the root's "debug" value equals 1.
     */
    public boolean debug = false;

    /**
     * Returns null for a null or empty string, and when parseConfig fails.
     */
    public static ADConfig createWithData(String dt)
    {
        if( TextUtils.isEmpty(dt) ) return null;
        ADConfig adc = new ADConfig();
        if( adc.parseConfig(dt) )
            return adc;
        return null;
    }

    /**
     * Returns an empty list, never null, when the position or its strategy is unknown. Example:
     * sids [a,b,c], source1 holds b, source2 holds a and b; the result is [a from source2, b from
     * source1], and c is dropped.
     */
    public ArrayList<Placement> getPlacements(String positionName){
        ArrayList<Placement> placements = new ArrayList<Placement>();
        ADPosition adPos = positionList.getAdPosition(positionName);
        if( adPos == null ) return placements;
        if( sourceList == null ) return placements;
        if( strategysList == null ) return placements;
        {
            ADStrategy adStrategy = strategysList.getADStrategy(adPos.strategy);
            if( adStrategy == null ) return placements;
            // The result has one entry per strategy sid that a source holds, in sid order, each
            // from the first source that holds it.
            for (int i = 0; i < adStrategy.sids.size(); ++i) {
                // take the placement from the first source that holds the sid
                for (int j = 0; j < sourceList.size(); ++j) {
                    ADSource s = sourceList.get(j);
                    if( s == null )continue;
                    Placement p = s.getPlacementBySid(adStrategy.sids.get(i));
                    if( p == null )continue;
                    placements.add(p);
                    break;
                }
            }
            return placements;
        }
    }
    /**
     * Filters the position's resolved placements by source name and type, ignoring case, and keeps
     * the strategy's sid order.
     */
    public ArrayList<Placement> getPlacements(String positionName,String sourceName,String type){
        ArrayList<Placement> placements = getPlacements(positionName);
        ArrayList<Placement> ps = new ArrayList<Placement>();
        for(int i=0;i<placements.size();++i){
            if( placements.get(i) == null )continue;
            if( placements.get(i).name.equalsIgnoreCase(sourceName) && placements.get(i).type.equalsIgnoreCase(type) ){
                ps.add(placements.get(i));
            }
        }
        return ps;
    }
    public ArrayList<Placement> getPlacements(String positionName,String sourceName){
        ArrayList<Placement> placements = getPlacements(positionName);
        ArrayList<Placement> ps = new ArrayList<Placement>();
        for(int i=0;i<placements.size();++i){
            if( placements.get(i) == null )continue;
            if( placements.get(i).name.equalsIgnoreCase(sourceName) ){
                ps.add(placements.get(i));
            }
        }
        return ps;
    }

    /**
     * Returns null when the position or strategy is unknown, when the random gate fails, or when
     * no source holds the chosen sid.
     */
    public Placement getPlacementByPosition(String positionName){
        ADPosition pos = positionList.getAdPosition(positionName);
        if( pos != null && sourceList != null && strategysList != null){
            // Math.random() is in [0,1), so the roll is in [0,100). A rate of 100 always passes, a
            // rate of 30 passes about 30% of the time, and a rate of 0 passes only on a roll of
            // exactly 0.
            if( pos.rate < 100.*Math.random() ) return null;
            ADStrategy adStrategy = strategysList.getADStrategy(pos.strategy);
            if( adStrategy == null ) return null;
            int index = 0;
            // A weighted pick happens only when the strategy name contains "rate" and rates is
            // non-empty. Otherwise the first sid is used. Example: rates [1,3] give sum 4; with
            // point 2.5, allRate reaches 1 and then 4 ≥ 2.5, so index is 1, which happens about 3
            // times in 4.
            if( pos.strategy.contains("rate") && adStrategy.rates.size() > 0 ){
                int sumRate = 0;
                for (int i = 0; i < adStrategy.rates.size(); ++i) {
                    sumRate += adStrategy.rates.get(i);
                }
                double point = sumRate*Math.random();
                int allRate = 0;
                for (int i = 0; i < adStrategy.rates.size(); ++i) {
                    allRate += adStrategy.rates.get(i);
                    if( allRate >= point ){
                        index = i;
                        break;
                    }

                }
            }
            // If rates has more entries than sids, the chosen index can fall outside sids, and
            // null is returned.
            if( adStrategy.sids.size() > index ){
                String sid = adStrategy.sids.get(index);
                // The first source that holds the sid gives the placement.
                for (int i = 0; i < sourceList.size(); ++i) {
                    if( sourceList.get(i) == null )continue;
                    Placement p = sourceList.get(i).getPlacementBySid(sid);
                    if( p != null ) return p;
                }
            }
        }
        return null;
    }
    /**
     * Source names are compared exactly here, ignoring nothing. Only the first source with that
     * name is searched; its placement, or null, is returned even if a later source has the same
     * name.
     */
    public Placement getPlacementByCode(String name,String code){
        if( sourceList != null && sourceList.size() > 0 ){
            for(int i=0;i<sourceList.size();++i){
                if( sourceList.get(i) == null ) continue;
                if( sourceList.get(i).name.equals(name) ){
                    return sourceList.get(i).getPlacementByCode(code);
                }
            }
        }
        return null;
    }
    /**
     * Returns null, not an empty list, when no source has the name.
     */
    public ArrayList<Placement> getPlacementsByType(String name,String type){
        if( sourceList != null && sourceList.size() > 0 ){
            for(int i=0;i<sourceList.size();++i){
                if( sourceList.get(i) == null ) continue;
                if( sourceList.get(i).name.equals(name) ){
                    return sourceList.get(i).getPlacementsByType(type);
                }
            }
        }
        return null;
    }

    /**
     * Clears the list first, so parsing again replaces the old sources. It always returns true, so
     * an empty "adSources" array still counts as present.
     */
    private boolean loadSources(JSONArray sources) {
        sourceList.clear();
        for(int i=0;i<sources.length();++i)
        {
            try{
                ADSource source = new ADSource();
                if( source.parse(sources.getJSONObject(i)) )
                    sourceList.add(source);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return true;
    }
    private boolean loadPositions(JSONArray positions) {
        positionList.clear();
        for(int i=0;i<positions.length();++i)
        {
            try{
                ADPosition p = new ADPosition();
                if( p.parse(positions.getJSONObject(i)) )
                    positionList.add(p);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return true;
    }
    private boolean loadStrategys(JSONArray strategys) {
        strategysList.clear();
        for(int i=0;i<strategys.length();++i)
        {
            try{
                ADStrategy strategy = new ADStrategy();
                if( strategy.parse(strategys.getJSONObject(i)) )
                    strategysList.add(strategy);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return true;
    }
    /**
     * The steps run in order: sources, positions, strategies, debug. An exception in one step
     * skips the later ones. For example, a non-array "adPositions" leaves hasAdPositions false,
     * and createWithData then returns null.
     */
    private boolean parseConfig(String dt){
        boolean hasAdSources = false;
        boolean hasAdPositions = false;
        try{
            JSONObject jsonRoot = new JSONObject(dt);
            if( jsonRoot.has("adSources") )
            {
                JSONArray sources = jsonRoot.getJSONArray("adSources");
                hasAdSources = loadSources(sources);
            }
            if( jsonRoot.has("adPositions") )
            {
                JSONArray positions = jsonRoot.getJSONArray("adPositions");
                hasAdPositions = loadPositions(positions);
            }
            if( jsonRoot.has("strategys") ){
                JSONArray strategys = jsonRoot.getJSONArray("strategys");
                loadStrategys(strategys);
            }
            if( jsonRoot.has("debug") ){
                debug = jsonRoot.getInt("debug") == 1;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Strategies and debug are optional for success; only sources and positions are required.
        return  hasAdSources && hasAdPositions;
    }

    public ADPositionList getPositionList() {
        return positionList;
    }

    public ADSourceList getSourceList() {
        return sourceList;
    }

    public ADStrategysList getStrategysList() {
        return strategysList;
    }
}
