-- Projektionskatalog der Entwurfsdatenbank (eingebettete H2-Datenbank im Speicher).
-- data/entwurfsDaten.config verbindet sich mit jdbc:h2:mem:... ;INIT=RUNSCRIPT FROM 'data/entwurfsDaten.sql',
-- dieses Skript baut die Tabelle daher bei jeder Verbindung neu auf.
-- entwurfId = e1*10000 + e2*100 + e3 (e1: 1 echt, 2 unecht; e2: Registerblatt; e3: Listenplatz 1..n).
-- Winkel in Grad, uMin/uMax relativ zu u0; radius als Anteil der Fensterhöhe (radiusH) bzw. -breite.
-- formeln: BildPunkt;UrbildPunkt;PartielleAbleitungen;Laengenverzerrungen;Kartenmitte;NewtonVerfahren
-- zeichnungen: Kartenrand;Kontinente;Netz;Tissot-Indikatrizen;Orte;Wracks
-- keyName ist der Schlüssel des Entwurfsnamens in texte.properties.
DROP TABLE IF EXISTS entwurfsDaten;
CREATE TABLE entwurfsDaten (
  entwurfId INTEGER PRIMARY KEY, keyName VARCHAR(64) NOT NULL, formeln VARCHAR(64) NOT NULL, zeichnungen VARCHAR(64) NOT NULL,
  u0 DOUBLE, v0 DOUBLE, v1 DOUBLE, v2 DOUBLE, uMin DOUBLE, uMax DOUBLE, vMin DOUBLE, vMax DOUBLE, grenzKreis DOUBLE,
  radius DOUBLE, radiusH BOOLEAN, status INTEGER, kartendatum INTEGER, dg INTEGER, umbeziffert BOOLEAN,
  c1 DOUBLE, c2 DOUBLE, c3 DOUBLE, c4 DOUBLE, entwurfsachseVariabel BOOLEAN, u0Variabel BOOLEAN, v0Variabel BOOLEAN,
  ltBkDefiniert BOOLEAN, v1variabel BOOLEAN, v2variabel BOOLEAN, v2gleichV1 BOOLEAN, v2gleichMinusV1 BOOLEAN,
  uNoErr DOUBLE, vNoErr DOUBLE, relativeLaufzeit INTEGER, bkOffen BOOLEAN, lgKurz INTEGER, k0 DOUBLE,
  zDistanzVariabel BOOLEAN, zDistanz DOUBLE);

INSERT INTO entwurfsDaten (entwurfId, keyName, formeln, zeichnungen, u0, v0, v1, v2, uMin, uMax, vMin, vMax, grenzKreis, radius, radiusH, status, kartendatum, dg, umbeziffert, c1, c2, c3, c4, entwurfsachseVariabel, u0Variabel, v0Variabel, ltBkDefiniert, v1variabel, v2variabel, v2gleichV1, v2gleichMinusV1, uNoErr, vNoErr, relativeLaufzeit, bkOffen, lgKurz, k0, zDistanzVariabel, zDistanz) VALUES
-- 10101 Abstandstreuer Kegelentwurf
(10101, 'entwurfName010101', '4;4;4;3;3;1', '1;1;1;1;1;1', 0.0, 90.0, 30.0, 60.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.155, TRUE, 3, 0, 1, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, TRUE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 2, 1.0, FALSE, 0.0),
-- 10102 Flächentreuer Kegelentwurf nach Albers
(10102, 'entwurfName010102', '11;11;11;9;3;1', '1;1;1;1;1;1', 0.0, 90.0, 30.0, 60.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.195, TRUE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, TRUE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 2, 1.0, FALSE, 0.0),
-- 10103 Winkeltreuer Kegelentwurf nach Lambert
(10103, 'entwurfName010103', '12;12;12;10;3;1', '1;1;1;1;1;1', 0.0, 90.0, 30.0, 60.0, -180.0, 180.0, -89.0, 90.0, -90.0, 0.15, TRUE, 3, 0, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, TRUE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 2, 1.0, FALSE, 0.0),
-- 10104 Flächentreuer Kegelentwurf nach Lambert
(10104, 'entwurfName010104', '13;13;13;11;2;1', '1;1;1;1;1;1', 0.0, 90.0, 45.0, 45.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.205, TRUE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, TRUE, FALSE, 0.0, 0.0, 100, TRUE, 2, 1.0, FALSE, 0.0),
-- 10201 Mittabstandstreuer Azimutalentwurf (Postel)
(10201, 'entwurfName010201', '5;5;5;4;4;1', '2;2;2;2;2;2', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -60.0, 0.17, TRUE, 3, 0, 1, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 10202 Flächentreuer Azimutalentwurf nach Lambert
(10202, 'entwurfName010202', '14;14;14;12;4;1', '2;2;2;2;2;2', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -60.0, 0.23, TRUE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 10203 Stereographischer Entwurf
(10203, 'entwurfName010203', '10;10;10;8;4;1', '2;2;2;2;2;2', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -30.0, 0.13, TRUE, 3, 0, 3, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 10204 Orthographischer Entwurf
(10204, 'entwurfName010204', '15;15;15;13;4;1', '2;2;2;2;2;2', 0.0, 40.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, 0.0, 0.4, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 10205 Gnomonischer Entwurf
(10205, 'entwurfName010205', '16;16;16;14;4;1', '2;2;2;2;2;2', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, 30.0, 0.25, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 10206 Allgemeiner perspektivischer Azimutalentwurf
(10206, 'entwurfName010206', '38;35;34;22;4;1', '2;2;2;2;2;2', 0.0, 40.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, 0.0, 0.25, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, TRUE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, FALSE, 3, 1.0, TRUE, -2.0),
-- 10301 Abstandstreuer Zylinderentwurf (rechteckige Plattkarte)
(10301, 'entwurfName010301', '2;2;2;2;1;1', '1;1;1;1;1;1', 0.0, 90.0, 30.0, -30.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.14, FALSE, 3, 0, 1, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, FALSE, TRUE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 10302 Flächentreuer Zylinderentwurf
(10302, 'entwurfName010302', '19;19;19;15;1;1', '1;1;1;1;1;1', 0.0, 90.0, 45.0, -45.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.14, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, FALSE, TRUE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 10303 Mercator-Entwurf
(10303, 'entwurfName010303', '9;9;9;7;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -86.0, 84.0, -90.0, 0.14, TRUE, 3, 0, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, FALSE, TRUE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 10304 Zentralperspektivischer Zylinderentwurf
(10304, 'entwurfName010304', '20;20;20;16;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -70.0, 70.0, -90.0, 0.16, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 10305 Transversaler Mercator-Entwurf
(10305, 'entwurfName010305', '35;32;9;7;1;1', '3;3;3;1;1;1', 0.0, 0.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.28, TRUE, 3, 0, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 60.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 10306 Gauß-Krüger-Entwurf
(10306, 'entwurfName010306', '36;33;9;20;1;7', '4;3;4;2;2;2', 0.0, 0.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.28, TRUE, 3, 2, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 30.0, 5.0, 400, TRUE, 0, 1.0, FALSE, 0.0),
-- 10307 UTM-Entwurf
(10307, 'entwurfName010307', '36;33;9;20;4;7', '4;3;4;2;2;2', 9.0, 0.0, 0.0, 0.0, -180.0, 180.0, -80.0, 84.0, -90.0, 0.28, TRUE, 3, 1, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 30.0, 5.0, 400, TRUE, 0, 0.9996, FALSE, 0.0),
-- 10308 Quadratische Plattkarte
(10308, 'entwurfName010308', '1;2;2;2;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.14, FALSE, 3, 0, 1, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 20101 Bonne-Entwurf
(20101, 'entwurfName020101', '6;6;6;5;5;1', '1;1;1;1;1;1', 0.0, 90.0, 45.0, 45.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.22, TRUE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, TRUE, FALSE, 0.0, 0.0, 100, TRUE, 3, 1.0, FALSE, 0.0),
-- 20201 Stab-Werner-Entwurf
(20201, 'entwurfName020201', '6;6;6;5;5;1', '1;1;1;1;1;1', 0.0, 90.0, 90.0, 90.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.22, TRUE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, FALSE, FALSE, TRUE, FALSE, 0.0, 0.0, 100, TRUE, 3, 1.0, FALSE, 0.0),
-- 20301 Sanson-Flamsteed-Entwurf
(20301, 'entwurfName020301', '7;7;7;6;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.14, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, TRUE, FALSE, FALSE, TRUE, FALSE, 0.0, 0.0, 100, TRUE, 3, 1.0, FALSE, 0.0),
-- 20302 Mollweide-Entwurf
(20302, 'entwurfName020302', '3;3;3;1;1;2', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.16, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 200, TRUE, 3, 1.0, FALSE, 0.0),
-- 20303 Robinson-Entwurf
(20303, 'entwurfName020303', '8;8;8;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.145, FALSE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 0, 1.0, FALSE, 0.0),
-- 20304 Collignon-Entwurf
(20304, 'entwurfName020304', '17;17;17;1;3;1', '1;1;1;1;1;1', 0.0, 90.0, 30.0, 30.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.09, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 2, 1.0, FALSE, 0.0),
-- 20305 Doppelter Collignon-Entwurf
(20305, 'entwurfName020305', '18;18;18;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.13, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 3, 1.0, FALSE, 0.0),
-- 20306 Wagner-IV-Entwurf
(20306, 'entwurfName020306', '21;21;21;1;1;5', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.17, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 200, TRUE, 0, 1.0, FALSE, 0.0),
-- 20307 Eckert-IV-Entwurf
(20307, 'entwurfName020307', '22;22;22;1;1;3', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.17, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 200, TRUE, 0, 1.0, FALSE, 0.0),
-- 20308 Eckert-V-Entwurf
(20308, 'entwurfName020308', '24;24;24;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.165, FALSE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, TRUE, 0, 1.0, FALSE, 0.0),
-- 20309 Eckert-VI-Entwurf
(20309, 'entwurfName020309', '23;23;23;1;1;4', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.165, FALSE, 3, 0, 2, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 200, TRUE, 0, 1.0, FALSE, 0.0),
-- 20310 Wagner-I-Entwurf (umbezifferter Sanson-Entwurf)
(20310, 'entwurfName020310', '25;25;25;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.165, FALSE, 3, 0, 2, TRUE, 0.877382675, 1.316074013, 1.0, 0.866025404, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 0, 1.0, FALSE, 0.0),
-- 20401 Amerikanischer polykonischer Entwurf
(20401, 'entwurfName020401', '30;29;30;17;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.19, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 300, TRUE, 3, 1.0, FALSE, 0.0),
-- 20402 Rechtwinklig-polykonischer Entwurf
(20402, 'entwurfName020402', '31;29;31;18;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.14, FALSE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 300, TRUE, 3, 1.0, FALSE, 0.0),
-- 20403 Winkeltreuer polykonischer Entwurf
(20403, 'entwurfName020403', '10;10;10;8;4;1', '2;2;2;2;2;2', 0.0, 0.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, 0.0, 0.23, TRUE, 3, 0, 3, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 100, FALSE, 3, 1.0, FALSE, 0.0),
-- 20501 Aitoff-Entwurf
(20501, 'entwurfName020501', '26;26;26;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.145, FALSE, 3, 0, 0, TRUE, 2.0, 1.0, 0.5, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 3, 1.0, FALSE, 0.0),
-- 20502 Hammer-Entwurf
(20502, 'entwurfName020502', '27;27;27;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.16, FALSE, 3, 0, 2, TRUE, 2.0, 1.0, 0.5, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 3, 1.0, FALSE, 0.0),
-- 20503 Wagner-VII-Entwurf
(20503, 'entwurfName020503', '27;27;27;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.17, FALSE, 3, 0, 2, TRUE, 2.667228, 1.241039, 0.333333333, 0.906307787, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 0, 1.0, FALSE, 0.0),
-- 20504 Eckert-Greifendorff-Entwurf
(20504, 'entwurfName020504', '27;27;27;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.15, FALSE, 3, 0, 2, TRUE, 4.0, 1.0, 0.25, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 150, TRUE, 3, 1.0, FALSE, 0.0),
-- 20505 Winkel-Tripel-Entwurf
(20505, 'entwurfName020505', '28;1;28;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 50.459776, -50.459776, -180.0, 180.0, -90.0, 90.0, -90.0, 0.15, FALSE, 3, 0, 0, FALSE, 2.0, 1.0, 0.5, 1.0, FALSE, TRUE, FALSE, TRUE, TRUE, FALSE, FALSE, TRUE, 0.0, 0.0, 500, TRUE, 0, 1.0, FALSE, 0.0),
-- 20601 Van-der-Grinten-Entwurf
(20601, 'entwurfName020601', '29;28;29;1;1;1', '1;1;1;1;1;1', 0.0, 90.0, 0.0, 0.0, -180.0, 180.0, -90.0, 90.0, -90.0, 0.145, TRUE, 3, 0, 0, FALSE, 1.0, 1.0, 1.0, 1.0, FALSE, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, 0.0, 0.0, 300, TRUE, 3, 1.0, FALSE, 0.0);
