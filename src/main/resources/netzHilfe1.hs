<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE helpset
  PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
         "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0" xml:lang="de">
  <title>Netz - Hilfe</title>
  <maps>
    <homeID>c00000000</homeID>
    <mapref location="hilfe/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Inhalt</label>
    <type>javax.help.TOCView</type>
    <data>hilfe/toc.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Suche</label>
    <type>javax.help.SearchView</type>
    <data engine="com.sun.java.help.search.DefaultSearchEngine">hilfe/JavaHelpSearch</data>
  </view>
  <presentation>
    <name>popupCSH</name>
    <size width="420" height="220"/>
  </presentation>
</helpset>
